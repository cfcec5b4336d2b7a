/*
 * Assembles a PuzzleLaunchCallback from an AppNavigator, a VipAccountStorage and a DailyRouter by
 * calling MainActivityModule.providePuzzleLaunchCallback. Creation only records the module and the
 * three providers. get resolves the three providers and forwards to the static provide, which
 * makes the module call and checks its result for null. The factory keeps no built callback, so
 * each get can yield a fresh one unless the module or the providers reuse instances.
 */
package app.di3;

import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;
import com.rentania.mpuzzle.android.game.fragments.daily.DailyRouter;
import com.rentania.mpuzzle.android.PuzzleLaunchCallback;
import javax.inject.Provider;
import vip.VipAccountStorage;
import dagger.internal.Preconditions;

/**
 * Supplies a PuzzleLaunchCallback via module.providePuzzleLaunchCallback from a navigator, VIP
 * account storage and DailyRouter.
 */
public final class PuzzleLaunchCallbackFactory implements Provider<PuzzleLaunchCallback> {
  private final MainActivityModule module;

  private final Provider<AppNavigator> navigationProvider;

  private final Provider<VipAccountStorage> vipAccountProvider;

  private final Provider<DailyRouter> dailyProvider;

  /**
   * Only stores the three providers; none is queried here.
   */
  public PuzzleLaunchCallbackFactory(MainActivityModule module,
      Provider<AppNavigator> navigationProvider,
      Provider<VipAccountStorage> vipAccountProvider,
      Provider<DailyRouter> dailyProvider) {
    this.module = module;
    this.navigationProvider = navigationProvider;
    this.vipAccountProvider = vipAccountProvider;
    this.dailyProvider = dailyProvider;
  }

  /**
   * Hands its arguments to the constructor unchanged, so a null provider fails only on the first
   * get.
   */
  public static PuzzleLaunchCallbackFactory create(MainActivityModule module,
      Provider<AppNavigator> navigationProvider,
      Provider<VipAccountStorage> vipAccountProvider,
      Provider<DailyRouter> dailyProvider) {
    return new PuzzleLaunchCallbackFactory(module, navigationProvider, vipAccountProvider, dailyProvider);
  }

  /**
   * Order matches providePuzzleLaunchCallback: navigator, VIP storage, daily router.
   */
  public static PuzzleLaunchCallback provide(MainActivityModule module,
      AppNavigator appNavigator, VipAccountStorage vipAccountStorage, DailyRouter dailyRouter) {
    // All three parameter types are distinct, so an out-of-order call fails to compile. A null
    // callback from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.providePuzzleLaunchCallback(appNavigator, vipAccountStorage, dailyRouter));
  }

  @Override
  public PuzzleLaunchCallback get() {
    // Providers are queried left to right on each call. The DailyRouter provider may itself query
    // navigator and repository providers, so one call can reach the navigator provider more than
    // once.
    return provide(module, navigationProvider.get(), vipAccountProvider.get(), dailyProvider.get());
  }
}
