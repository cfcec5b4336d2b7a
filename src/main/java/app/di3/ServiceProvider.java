package app.di3;

import checks.NullChecks;

import com.rentania.mpuzzle.android.game.fragments.dialog.levelup.LevelUpProductLoader;
import com.rentania.mpuzzle.android.market.downloader.PurchaseManager;
import com.rentania.mpuzzle.database.PackagesRepository;

import data.DataController;

import app.level.LevelManager;
import app.level.LevelUpRepository;

import provider.DependencyProvider;

/**
 * Builds a LevelUpRepository from the module and five dependency providers.
 */
public final class ServiceProvider implements DependencyProvider {
  private final MainActivityModule module;

  /**
   * Each dependency is held as a provider and resolved only when get() runs, not at construction.
   */
  private final DependencyProvider<LevelManager> levelManagerProvider;

  private final DependencyProvider<DataController> dataControllerProvider;

  private final DependencyProvider<PackagesRepository> packagesRepositoryProvider;

  private final DependencyProvider<PurchaseManager> purchaseManagerProvider;

  private final DependencyProvider<LevelUpProductLoader> levelUpProductLoaderProvider;

  public ServiceProvider(
      MainActivityModule module,
      DependencyProvider<LevelManager> levelManagerProvider,
      DependencyProvider<DataController> dataControllerProvider,
      DependencyProvider<PackagesRepository> packagesRepositoryProvider,
      DependencyProvider<PurchaseManager> purchaseManagerProvider,
      DependencyProvider<LevelUpProductLoader> levelUpProductLoaderProvider) {
    this.module = module;
    this.levelManagerProvider = levelManagerProvider;
    this.dataControllerProvider = dataControllerProvider;
    this.packagesRepositoryProvider = packagesRepositoryProvider;
    this.purchaseManagerProvider = purchaseManagerProvider;
    this.levelUpProductLoaderProvider = levelUpProductLoaderProvider;
  }

  @Override
  public LevelUpRepository get() {
    // Each call resolves all five providers again and asks the module for a new repository, so
    // whether the result is shared depends on the module and those providers.
    return provide(
        module,
        levelManagerProvider.get(),
        dataControllerProvider.get(),
        packagesRepositoryProvider.get(),
        purchaseManagerProvider.get(),
        levelUpProductLoaderProvider.get());
  }

  /**
   * Static factory with the same arguments as the constructor.
   */
  public static ServiceProvider create(
      MainActivityModule module,
      DependencyProvider<LevelManager> levelManagerProvider,
      DependencyProvider<DataController> dataControllerProvider,
      DependencyProvider<PackagesRepository> packagesRepositoryProvider,
      DependencyProvider<PurchaseManager> purchaseManagerProvider,
      DependencyProvider<LevelUpProductLoader> levelUpProductLoaderProvider) {
    return new ServiceProvider(module, levelManagerProvider, dataControllerProvider, packagesRepositoryProvider, purchaseManagerProvider, levelUpProductLoaderProvider);
  }

  /**
   * Static entry point so callers with resolved dependencies can skip the provider indirection.
   */
  public static LevelUpRepository provide(
      MainActivityModule instance,
      LevelManager levelManager,
      DataController dataController,
      PackagesRepository packagesRepository,
      PurchaseManager purchaseManager,
      LevelUpProductLoader levelUpProductLoader) {
    // A null from provideLevelUpRewards fails here rather than later at the point of use.
    return NullChecks.checkNotNull(
        instance.provideLevelUpRewards(
            levelManager, dataController, packagesRepository, purchaseManager, levelUpProductLoader));
  }
}
