/*
 * Adapts module.provideLevelUpRepository to the raw Provider interface, combining a LevelManager,
 * DataController, PackagesRepository, PurchaseManager and LevelUpProductLoader. Construction only
 * stores the sources. get() resolves them in that order and passes them to the static provide,
 * which calls the module and checks for null. Because the type is raw, callers that see it only as
 * Provider get an Object and must cast it to LevelUpRepository. The loader source can be a
 * LevelUpProductLoaderFactory, since that class implements Provider<LevelUpProductLoader>.
 */
package app.di3;

import dagger.internal.Preconditions;

import com.rentania.mpuzzle.android.game.fragments.dialog.levelup.LevelUpProductLoader;
import com.rentania.mpuzzle.android.market.downloader.PurchaseManager;
import com.rentania.mpuzzle.database.PackagesRepository;

import data.DataController;

import app.level.LevelManager;
import app.level.LevelUpRepository;

import javax.inject.Provider;

/**
 * Builds a LevelUpRepository from the module and five dependency providers.
 */
public final class LevelUpRepositoryFactory implements Provider {
  /**
   * The module that builds the repository; it is fixed for the life of this factory.
   */
  private final MainActivityModule module;

  /**
   * Each dependency is held as a provider and resolved only when get() runs, not at construction.
   */
  private final Provider<LevelManager> levelManagerProvider;

  /**
   * Supplies the DataController, the second module argument.
   */
  private final Provider<DataController> dataControllerProvider;

  /**
   * Supplies the PackagesRepository, the third module argument.
   */
  private final Provider<PackagesRepository> packagesRepositoryProvider;

  /**
   * Supplies the PurchaseManager, the fourth module argument.
   */
  private final Provider<PurchaseManager> purchaseManagerProvider;

  /**
   * Supplies the LevelUpProductLoader, the fifth and last module argument.
   */
  private final Provider<LevelUpProductLoader> levelUpProductLoaderProvider;

  /**
   * The parameter order matches provide and the module method: level manager, data controller,
   * repository, purchase manager, loader.
   */
  public LevelUpRepositoryFactory(
      MainActivityModule module,
      Provider<LevelManager> levelManagerProvider,
      Provider<DataController> dataControllerProvider,
      Provider<PackagesRepository> packagesRepositoryProvider,
      Provider<PurchaseManager> purchaseManagerProvider,
      Provider<LevelUpProductLoader> levelUpProductLoaderProvider) {
    this.module = module;
    this.levelManagerProvider = levelManagerProvider;
    this.dataControllerProvider = dataControllerProvider;
    this.packagesRepositoryProvider = packagesRepositoryProvider;
    this.purchaseManagerProvider = purchaseManagerProvider;
    this.levelUpProductLoaderProvider = levelUpProductLoaderProvider;
  }

  /**
   * A source that throws stops get() before the module is called, and the sources after it are not
   * queried.
   */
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
  public static LevelUpRepositoryFactory create(
      MainActivityModule module,
      Provider<LevelManager> levelManagerProvider,
      Provider<DataController> dataControllerProvider,
      Provider<PackagesRepository> packagesRepositoryProvider,
      Provider<PurchaseManager> purchaseManagerProvider,
      Provider<LevelUpProductLoader> levelUpProductLoaderProvider) {
    return new LevelUpRepositoryFactory(module, levelManagerProvider, dataControllerProvider, packagesRepositoryProvider, purchaseManagerProvider, levelUpProductLoaderProvider);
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
    // A null from provideLevelUpRepository fails here rather than later at the point of use.
    return Preconditions.checkNotNull(
        instance.provideLevelUpRepository(
            levelManager, dataController, packagesRepository, purchaseManager, levelUpProductLoader));
  }
}
