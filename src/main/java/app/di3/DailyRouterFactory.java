/*
 * Wraps module.provideGlobalDailyRouter as a Provider of DailyRouter. get() resolves the navigator
 * and repository sources, then passes them through the static provide, which calls the module and
 * fails on a null result; no router is kept between calls.
 */
package app.di3;

import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;
import com.rentania.mpuzzle.android.game.fragments.daily.DailyRouter;
import com.rentania.mpuzzle.database.PackagesRepository;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Supplies a DailyRouter from module.provideGlobalDailyRouter, given a navigator and the packages
 * repository.
 */
public final class DailyRouterFactory implements Provider<DailyRouter> {
  private final MainActivityModule module;

  /**
   * Source of the AppNavigator, the first argument to provideGlobalDailyRouter.
   */
  private final Provider<AppNavigator> navigationProvider;

  /**
   * Source of the PackagesRepository, the second argument.
   */
  private final Provider<PackagesRepository> databaseProvider;

  public DailyRouterFactory(MainActivityModule module,
      Provider<AppNavigator> navigationProvider,
      Provider<PackagesRepository> databaseProvider) {
    this.module = module;
    this.navigationProvider = navigationProvider;
    this.databaseProvider = databaseProvider;
  }

  /**
   * Takes the same arguments as the constructor and forwards them unchanged.
   */
  public static DailyRouterFactory create(MainActivityModule module,
      Provider<AppNavigator> navigationProvider,
      Provider<PackagesRepository> databaseProvider) {
    return new DailyRouterFactory(module, navigationProvider, databaseProvider);
  }

  /**
   * Argument order matches provideGlobalDailyRouter: navigator first, then repository.
   */
  public static DailyRouter provide(MainActivityModule module, AppNavigator appNavigator,
      PackagesRepository packagesRepository) {
    // A null router from the module fails in checkNotNullFromProvides instead of being returned.
    return Preconditions.checkNotNullFromProvides(module.provideGlobalDailyRouter(appNavigator, packagesRepository));
  }

  @Override
  public DailyRouter get() {
    // The navigator provider runs before the repository provider, on every call.
    return provide(module, navigationProvider.get(), databaseProvider.get());
  }
}
