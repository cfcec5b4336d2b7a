package app.di3;

import app.settings.packages.PackageStateController;
import com.rentania.mpuzzle.android.constansts.GamePreferences;
import com.rentania.mpuzzle.database.PackagesRepository;
import provision.DependencyProvider;
import checks.ProvisionChecks;

/**
 * Supplies a PackageStateController built by module.provideEventRewards from preferences and the
 * packages repository.
 */
public final class ConstantsDatabaseFactory implements DependencyProvider<PackageStateController> {
  private final MainActivityModule module;

  private final DependencyProvider<GamePreferences> constantsProvider;

  private final DependencyProvider<PackagesRepository> databaseProvider;

  public ConstantsDatabaseFactory(MainActivityModule module,
      DependencyProvider<GamePreferences> constantsProvider,
      DependencyProvider<PackagesRepository> databaseProvider) {
    this.module = module;
    this.constantsProvider = constantsProvider;
    this.databaseProvider = databaseProvider;
  }

  public static ConstantsDatabaseFactory create(MainActivityModule module,
      DependencyProvider<GamePreferences> constantsProvider,
      DependencyProvider<PackagesRepository> databaseProvider) {
    return new ConstantsDatabaseFactory(module, constantsProvider, databaseProvider);
  }

  /**
   * Argument order must match provideEventRewards: preferences first, then the repository.
   */
  public static PackageStateController provide(MainActivityModule module,
      GamePreferences gamePreferences, PackagesRepository packagesRepository) {
    return ProvisionChecks.requireProvided(module.provideEventRewards(gamePreferences, packagesRepository));
  }

  @Override
  public PackageStateController get() {
    // Java evaluates arguments left to right, so the preferences provider is queried before the
    // repository provider on each call.
    return provide(module, constantsProvider.get(), databaseProvider.get());
  }
}
