/*
 * Supplies QaPresenter instances for dependency injection by pairing a QaModule with fourteen
 * providers, one per presenter dependency. The constructor or the static create stores the
 * providers. get() pulls one value from each provider in a fixed order and hands them to
 * provideOffersPresenter, which delegates to module.createPresenter and rejects a null result. The
 * static provideOffersPresenter can also be called directly with ready-made instances when no
 * providers are involved.
 */
package app.di.game;

import app.ads.mopub.MopubAdApi;
import app.brarotix.BonusStateController;
import app.drabera.SignedDataStore;
import app.level.LevelManager;
import app.playtime.PlayTimeTracker;
import zenvario.ZenvaRioLogger;
import social2.SocialSession;
import achievements.AchieveManager;

import com.rentania.mpuzzle.android.billing.BillingSystem;
import com.rentania.mpuzzle.android.collectevent.core.CollectEventController;
import com.rentania.mpuzzle.android.game.fragments.branedor.BraneDorManager;
import com.rentania.mpuzzle.android.game.fragments.offers.OffersSettings;
import com.rentania.mpuzzle.android.game.fragments.qa.QaNavigator;
import com.rentania.mpuzzle.android.game.fragments.qa.QaPresenter;
import com.rentania.mpuzzle.database.PackagesRepository;

import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Each field's type, not its name, tells what it supplies: qaPresenterProvider yields a
 * QaNavigator, analyticsProvider an AchieveManager, promoProvider a LevelManager, and so on. Their
 * pairing with the module's parameters is purely by position in the call below.
 */
public final class QaPresenterFactory implements Provider<QaPresenter> {
  private final QaModule module;
  private final Provider<BillingSystem> billingProvider;
  private final Provider<QaNavigator> qaPresenterProvider;
  private final Provider<BraneDorManager> braneDorProvider;
  private final Provider<AchieveManager> analyticsProvider;
  private final Provider<SocialSession> rewardsProvider;
  private final Provider<CollectEventController> collectEventProvider;
  private final Provider<PackagesRepository> databaseProvider;
  private final Provider<BonusStateController> gameProvider;
  private final Provider<LevelManager> promoProvider;
  private final Provider<OffersSettings> offersProvider;
  private final Provider<SignedDataStore> shopProvider;
  private final Provider<PlayTimeTracker> purchaseProvider;
  private final Provider<ZenvaRioLogger> settingsProvider;
  private final Provider<MopubAdApi> storeProvider;

  /**
   * Only stores references, and no provider is asked for a value here, so construction stays cheap
   * and every dependency is resolved later, on each get().
   */
  public QaPresenterFactory(QaModule module, Provider<BillingSystem> billingProvider, Provider<QaNavigator> qaPresenterProvider, Provider<BraneDorManager> braneDorProvider, Provider<AchieveManager> analyticsProvider, Provider<SocialSession> rewardsProvider, Provider<CollectEventController> collectEventProvider, Provider<PackagesRepository> databaseProvider, Provider<BonusStateController> gameProvider, Provider<LevelManager> promoProvider, Provider<OffersSettings> offersProvider, Provider<SignedDataStore> shopProvider, Provider<PlayTimeTracker> purchaseProvider, Provider<ZenvaRioLogger> settingsProvider, Provider<MopubAdApi> storeProvider) {
    this.module = module;
    this.billingProvider = billingProvider;
    this.qaPresenterProvider = qaPresenterProvider;
    this.braneDorProvider = braneDorProvider;
    this.analyticsProvider = analyticsProvider;
    this.rewardsProvider = rewardsProvider;
    this.collectEventProvider = collectEventProvider;
    this.databaseProvider = databaseProvider;
    this.gameProvider = gameProvider;
    this.promoProvider = promoProvider;
    this.offersProvider = offersProvider;
    this.shopProvider = shopProvider;
    this.purchaseProvider = purchaseProvider;
    this.settingsProvider = settingsProvider;
    this.storeProvider = storeProvider;
  }

  /**
   * Static factory with the same parameter list and order as the constructor; it adds nothing
   * beyond calling new.
   */
  public static QaPresenterFactory create(QaModule module, Provider<BillingSystem> billingProvider, Provider<QaNavigator> qaPresenterProvider, Provider<BraneDorManager> braneDorProvider, Provider<AchieveManager> analyticsProvider, Provider<SocialSession> rewardsProvider, Provider<CollectEventController> collectEventProvider, Provider<PackagesRepository> databaseProvider, Provider<BonusStateController> gameProvider, Provider<LevelManager> promoProvider, Provider<OffersSettings> offersProvider, Provider<SignedDataStore> shopProvider, Provider<PlayTimeTracker> purchaseProvider, Provider<ZenvaRioLogger> settingsProvider, Provider<MopubAdApi> storeProvider) {
    return new QaPresenterFactory(module, billingProvider, qaPresenterProvider, braneDorProvider, analyticsProvider, rewardsProvider, collectEventProvider, databaseProvider, gameProvider, promoProvider, offersProvider, shopProvider, purchaseProvider, settingsProvider, storeProvider);
  }

  /**
   * Given that check, a null from module.createPresenter surfaces as a NullPointerException here
   * instead of reaching the place where the presenter is injected.
   */
  public static QaPresenter provideOffersPresenter(QaModule module, BillingSystem billing, QaNavigator offersPresenter, BraneDorManager braneDorManager, AchieveManager analyticsManager, SocialSession rewardsManager, CollectEventController collectEventController, PackagesRepository database, BonusStateController gameController, LevelManager promotionManager, OffersSettings settings, SignedDataStore shopService, PlayTimeTracker purchaseManager, ZenvaRioLogger settingsStore, MopubAdApi storeController) {
    // The presenter the module creates goes through Preconditions.checkNotNullFromProvides before it is returned.
    return Preconditions.checkNotNullFromProvides(module.createPresenter(billing, offersPresenter, braneDorManager, analyticsManager, rewardsManager, collectEventController, database, gameController, promotionManager, settings, shopService, purchaseManager, settingsStore, storeController));
  }

  @Override
  public QaPresenter get() {
    // Every call asks all fourteen providers for a fresh value, so whether this presenter shares
    // dependencies with earlier ones depends on each provider's own scoping. All parameter types
    // of provideOffersPresenter differ, so swapping two arguments here would fail to compile
    // rather than miswire.
    return provideOffersPresenter(module, billingProvider.get(), qaPresenterProvider.get(), braneDorProvider.get(), analyticsProvider.get(), rewardsProvider.get(), collectEventProvider.get(), databaseProvider.get(), gameProvider.get(), promoProvider.get(), offersProvider.get(), shopProvider.get(), purchaseProvider.get(), settingsProvider.get(), storeProvider.get());
  }
}
