/*
 * Turns three providers into a NoAdsPackPresenter for the dependency graph. get resolves the
 * settings, offers manager and billing system, then hands them to the static provideDialog.
 * provideDialog delegates to OffersModule.providePresenter and rejects a null result. The factory
 * holds no state beyond the module and the three providers given at construction, so one instance
 * serves any number of get calls.
 */
package app.di.offers;

import dagger.internal.Preconditions;
import com.rentania.mpuzzle.android.billing.BillingSystem;
import com.rentania.mpuzzle.android.game.fragments.dialog.noadspack.NoAdsPackPresenter;
import com.rentania.mpuzzle.android.game.fragments.offers.OffersManager;
import com.rentania.mpuzzle.android.game.fragments.offers.OffersSettings;
import javax.inject.Provider;

/**
 * Builds a NoAdsPackPresenter from the module, resolving settings, offers manager and billing
 * system on each get call.
 */
public final class NoAdsPackPresenterFactory implements Provider<NoAdsPackPresenter> {
  private final OffersModule module;
  private final Provider<OffersSettings> offersProvider;
  /**
   * Despite its name, this field supplies the OffersManager, which becomes the second argument of
   * provideDialog.
   */
  private final Provider<OffersManager> presenterProvider;
  private final Provider<BillingSystem> billingProvider;

  public NoAdsPackPresenterFactory(OffersModule module,
      Provider<OffersSettings> offersProvider,
      Provider<OffersManager> presenterProvider,
      Provider<BillingSystem> billingProvider) {
    this.module = module;
    this.offersProvider = offersProvider;
    this.presenterProvider = presenterProvider;
    this.billingProvider = billingProvider;
  }

  @Override
  public NoAdsPackPresenter get() {
    // Every call asks each provider again, so separate presenters may receive separate dependency
    // instances.
    return provideDialog(module, offersProvider.get(), presenterProvider.get(), billingProvider.get());
  }

  /**
   * Same as calling the constructor; no provider is called until get runs.
   */
  public static NoAdsPackPresenterFactory create(OffersModule module,
      Provider<OffersSettings> offersProvider,
      Provider<OffersManager> presenterProvider,
      Provider<BillingSystem> billingProvider) {
    return new NoAdsPackPresenterFactory(module, offersProvider, presenterProvider, billingProvider);
  }

  /**
   * The module's presenter must be non-null; checkNotNull enforces this at construction time.
   */
  public static NoAdsPackPresenter provideDialog(OffersModule instance, OffersSettings offersSettings,
      OffersManager presenter, BillingSystem billing) {
    // The null check runs on every call rather than when the factory is built. A null from the
    // module surfaces here as a NullPointerException instead of a null presenter.
    return Preconditions.checkNotNull(instance.providePresenter(offersSettings, presenter, billing));
  }
}
