/*
 * Adapts module.provideCoinsTask into a javax.inject.Provider of DailyPictureGate. The constructor
 * or create stores the module and five dependency sources. get() resolves each source and hands
 * the values to the static provide, which calls the module and rejects a null result through
 * checkNotNullFromProvides. Nothing is cached, so every get() reaches the module again, and
 * callers that already hold the values can call provide directly.
 */
package app.di3;

import app.download.DownloadEvents;
import app.daily.DailyPictureGate;
import com.rentania.mpuzzle.android.billing.BillingSystem;
import com.rentania.mpuzzle.android.constansts.GamePreferences;
import com.rentania.mpuzzle.android.market.downloader.PurchaseManager;
import com.rentania.mpuzzle.database.PackagesRepository;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Supplies a DailyPictureGate by passing five dependencies to module.provideCoinsTask.
 */
public final class DailyPictureGateFactory implements Provider<DailyPictureGate> {
  /**
   * The module whose provideCoinsTask builds the gate; every get() call on this factory uses this
   * same instance.
   */
  private final MainActivityModule module;

  /**
   * Supplies the PackagesRepository, the first argument to provideCoinsTask.
   */
  private final Provider<PackagesRepository> databaseProvider;

  /**
   * Supplies the PurchaseManager, the second argument to provideCoinsTask.
   */
  private final Provider<PurchaseManager> downloaderProvider;

  /**
   * Supplies the BillingSystem, the third argument.
   */
  private final Provider<BillingSystem> billingProvider;

  /**
   * Holds the DownloadEvents source, the fourth argument to provideCoinsTask.
   */
  private final Provider<DownloadEvents> accountProvider;

  /**
   * Supplies the GamePreferences, the last argument.
   */
  private final Provider<GamePreferences> constantsProvider;

  /**
   * The constructor only stores the providers; none is queried until get().
   */
  public DailyPictureGateFactory(MainActivityModule module,
      Provider<PackagesRepository> databaseProvider,
      Provider<PurchaseManager> downloaderProvider,
      Provider<BillingSystem> billingProvider,
      Provider<DownloadEvents> accountProvider,
      Provider<GamePreferences> constantsProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.downloaderProvider = downloaderProvider;
    this.billingProvider = billingProvider;
    this.accountProvider = accountProvider;
    this.constantsProvider = constantsProvider;
  }

  /**
   * Static form of the constructor; it takes the same six arguments in the same order and forwards
   * them unchanged.
   */
  public static DailyPictureGateFactory create(MainActivityModule module,
      Provider<PackagesRepository> databaseProvider,
      Provider<PurchaseManager> downloaderProvider,
      Provider<BillingSystem> billingProvider,
      Provider<DownloadEvents> accountProvider,
      Provider<GamePreferences> constantsProvider) {
    return new DailyPictureGateFactory(module, databaseProvider, downloaderProvider, billingProvider, accountProvider, constantsProvider);
  }

  /**
   * Order must match provideCoinsTask exactly: repository, purchase manager, billing, download
   * events, preferences. Several share no type, so a swap would not compile, but keep the order
   * aligned when adding parameters.
   */
  public static DailyPictureGate provide(MainActivityModule module,
      PackagesRepository packagesRepository, PurchaseManager purchaseManager,
      BillingSystem billingSystem, DownloadEvents downloadEvents,
      GamePreferences gamePreferences) {
    // If provideCoinsTask returns null, checkNotNullFromProvides fails here at once, so no null
    // gate reaches get() callers.
    return Preconditions.checkNotNullFromProvides(module.provideCoinsTask(packagesRepository, purchaseManager, billingSystem, downloadEvents, gamePreferences));
  }

  @Override
  public DailyPictureGate get() {
    // All five providers are queried left to right on each call, repository first and preferences
    // last. Any side effects of those providers occur in that order every time.
    return provide(module, databaseProvider.get(), downloaderProvider.get(), billingProvider.get(), accountProvider.get(), constantsProvider.get());
  }
}
