package app.di3;

import app.download.DownloadEvents;
import app.daily.DailyPictureGate;
import com.rentania.mpuzzle.android.billing.BillingSystem;
import com.rentania.mpuzzle.android.constansts.GamePreferences;
import com.rentania.mpuzzle.android.market.downloader.PurchaseManager;
import com.rentania.mpuzzle.database.PackagesRepository;
import provision.DependencyProvider;
import checks.ProvisionChecks;

/**
 * Supplies a DailyPictureGate by passing five dependencies to module.provideCoinsTask.
 */
public final class DownloaderFactory implements DependencyProvider<DailyPictureGate> {
  private final MainActivityModule module;

  private final DependencyProvider<PackagesRepository> databaseProvider;

  private final DependencyProvider<PurchaseManager> downloaderProvider;

  private final DependencyProvider<BillingSystem> billingProvider;

  private final DependencyProvider<DownloadEvents> accountProvider;

  private final DependencyProvider<GamePreferences> constantsProvider;

  /**
   * The constructor only stores the providers; none is queried until get().
   */
  public DownloaderFactory(MainActivityModule module,
      DependencyProvider<PackagesRepository> databaseProvider,
      DependencyProvider<PurchaseManager> downloaderProvider,
      DependencyProvider<BillingSystem> billingProvider,
      DependencyProvider<DownloadEvents> accountProvider,
      DependencyProvider<GamePreferences> constantsProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.downloaderProvider = downloaderProvider;
    this.billingProvider = billingProvider;
    this.accountProvider = accountProvider;
    this.constantsProvider = constantsProvider;
  }

  public static DownloaderFactory create(MainActivityModule module,
      DependencyProvider<PackagesRepository> databaseProvider,
      DependencyProvider<PurchaseManager> downloaderProvider,
      DependencyProvider<BillingSystem> billingProvider,
      DependencyProvider<DownloadEvents> accountProvider,
      DependencyProvider<GamePreferences> constantsProvider) {
    return new DownloaderFactory(module, databaseProvider, downloaderProvider, billingProvider, accountProvider, constantsProvider);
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
    return ProvisionChecks.requireProvided(module.provideCoinsTask(packagesRepository, purchaseManager, billingSystem, downloadEvents, gamePreferences));
  }

  @Override
  public DailyPictureGate get() {
    // All five providers are queried left to right on each call, repository first and preferences
    // last. Any side effects of those providers occur in that order every time.
    return provide(module, databaseProvider.get(), downloaderProvider.get(), billingProvider.get(), accountProvider.get(), constantsProvider.get());
  }
}
