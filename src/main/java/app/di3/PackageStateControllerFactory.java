/*
 * Produces a PackageStateController by passing GamePreferences and a PackagesRepository to
 * MainActivityModule.providePackageStateController. The two providers are kept from construction
 * and resolved only inside get, which forwards to the static provide for the module call and null
 * check. Each call rebuilds the chain, so whether controllers are shared is decided by the module
 * or the providers, not here.
 */
package app.di3;

import app.settings.packages.PackageStateController;
import com.rentania.mpuzzle.android.constansts.GamePreferences;
import com.rentania.mpuzzle.database.PackagesRepository;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Supplies a PackageStateController built by module.providePackageStateController from preferences and the
 * packages repository.
 */
public final class PackageStateControllerFactory implements Provider<PackageStateController> {
  private final MainActivityModule module;

  /**
   * Source of the GamePreferences value, which is always the first argument to the module.
   */
  private final Provider<GamePreferences> constantsProvider;

  private final Provider<PackagesRepository> databaseProvider;

  public PackageStateControllerFactory(MainActivityModule module,
      Provider<GamePreferences> constantsProvider,
      Provider<PackagesRepository> databaseProvider) {
    this.module = module;
    this.constantsProvider = constantsProvider;
    this.databaseProvider = databaseProvider;
  }

  public static PackageStateControllerFactory create(MainActivityModule module,
      Provider<GamePreferences> constantsProvider,
      Provider<PackagesRepository> databaseProvider) {
    return new PackageStateControllerFactory(module, constantsProvider, databaseProvider);
  }

  /**
   * Argument order must match providePackageStateController: preferences first, then the repository.
   */
  public static PackageStateController provide(MainActivityModule module,
      GamePreferences gamePreferences, PackagesRepository packagesRepository) {
    // The two parameter types differ, so passing them in the wrong order fails to compile. A null
    // result throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.providePackageStateController(gamePreferences, packagesRepository));
  }

  @Override
  public PackageStateController get() {
    // Java evaluates arguments left to right, so the preferences provider is queried before the
    // repository provider on each call.
    return provide(module, constantsProvider.get(), databaseProvider.get());
  }
}
