package app.di3;

import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;
import com.rentania.mpuzzle.android.game.fragments.daily.DailyRouter;
import com.rentania.mpuzzle.android.PuzzleLaunchCallback;
import provision.DependencyProvider;
import vip.VipAccountStorage;
import checks.ProvisionChecks;

/**
 * Supplies a PuzzleLaunchCallback via module.provideSubscriptionRouter from a navigator, VIP
 * account storage and DailyRouter.
 */
public final class NavigationPresenterFactory implements DependencyProvider<PuzzleLaunchCallback> {
  private final MainActivityModule module;

  private final DependencyProvider<AppNavigator> navigationProvider;

  private final DependencyProvider<VipAccountStorage> vipAccountProvider;

  private final DependencyProvider<DailyRouter> dailyProvider;

  /**
   * Only stores the three providers; none is queried here.
   */
  public NavigationPresenterFactory(MainActivityModule module,
      DependencyProvider<AppNavigator> navigationProvider,
      DependencyProvider<VipAccountStorage> vipAccountProvider,
      DependencyProvider<DailyRouter> dailyProvider) {
    this.module = module;
    this.navigationProvider = navigationProvider;
    this.vipAccountProvider = vipAccountProvider;
    this.dailyProvider = dailyProvider;
  }

  public static NavigationPresenterFactory create(MainActivityModule module,
      DependencyProvider<AppNavigator> navigationProvider,
      DependencyProvider<VipAccountStorage> vipAccountProvider,
      DependencyProvider<DailyRouter> dailyProvider) {
    return new NavigationPresenterFactory(module, navigationProvider, vipAccountProvider, dailyProvider);
  }

  /**
   * Order matches provideSubscriptionRouter: navigator, VIP storage, daily router.
   */
  public static PuzzleLaunchCallback provide(MainActivityModule module,
      AppNavigator appNavigator, VipAccountStorage vipAccountStorage, DailyRouter dailyRouter) {
    return ProvisionChecks.requireProvided(module.provideSubscriptionRouter(appNavigator, vipAccountStorage, dailyRouter));
  }

  @Override
  public PuzzleLaunchCallback get() {
    // Providers are queried left to right on each call. The DailyRouter provider may itself query
    // navigator and repository providers, so one call can reach the navigator provider more than
    // once.
    return provide(module, navigationProvider.get(), vipAccountProvider.get(), dailyProvider.get());
  }
}
