package app.di3;

import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;
import com.rentania.mpuzzle.android.game.fragments.daily.DailyRouter;
import com.rentania.mpuzzle.database.PackagesRepository;
import provision.DependencyProvider;
import checks.ProvisionChecks;

/**
 * Supplies a DailyRouter from module.provideGlobalDailyRouter, given a navigator and the packages
 * repository.
 */
public final class DailyPresenterFactory implements DependencyProvider<DailyRouter> {
  private final MainActivityModule module;

  private final DependencyProvider<AppNavigator> navigationProvider;

  private final DependencyProvider<PackagesRepository> databaseProvider;

  public DailyPresenterFactory(MainActivityModule module,
      DependencyProvider<AppNavigator> navigationProvider,
      DependencyProvider<PackagesRepository> databaseProvider) {
    this.module = module;
    this.navigationProvider = navigationProvider;
    this.databaseProvider = databaseProvider;
  }

  public static DailyPresenterFactory create(MainActivityModule module,
      DependencyProvider<AppNavigator> navigationProvider,
      DependencyProvider<PackagesRepository> databaseProvider) {
    return new DailyPresenterFactory(module, navigationProvider, databaseProvider);
  }

  /**
   * Argument order matches provideGlobalDailyRouter: navigator first, then repository.
   */
  public static DailyRouter provide(MainActivityModule module, AppNavigator appNavigator,
      PackagesRepository packagesRepository) {
    return ProvisionChecks.requireProvided(module.provideGlobalDailyRouter(appNavigator, packagesRepository));
  }

  @Override
  public DailyRouter get() {
    // The navigator provider runs before the repository provider, on every call.
    return provide(module, navigationProvider.get(), databaseProvider.get());
  }
}
