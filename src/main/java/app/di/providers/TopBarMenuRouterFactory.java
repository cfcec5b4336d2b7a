/*
 * Builds the TopBarMenuRouter from a navigator and the main activity through
 * TopBarMenuModule.createTopBarMenuRouter. get resolves both providers and passes them, navigator
 * first, to the static provide. provide returns the module's router after
 * Preconditions.checkNotNullFromProvides. No state is kept between calls beyond the module and the
 * two providers.
 */
package app.di.providers;

import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;
import com.rentania.mpuzzle.android.game.fragments.topbar.menu.TopBarMenuRouter;

/**
 * Builds the TopBarMenuRouter that TopBarMenuPresenterFactory receives through its menuProvider.
 */
public final class TopBarMenuRouterFactory implements javax.inject.Provider<TopBarMenuRouter> {
  private final TopBarMenuModule module;
  private final javax.inject.Provider<AppNavigator> navigatorProvider;
  private final javax.inject.Provider<MainActivity> activityProvider;

  public TopBarMenuRouterFactory(TopBarMenuModule module, javax.inject.Provider<AppNavigator> navigatorProvider, javax.inject.Provider<MainActivity> activityProvider) {
    this.module = module;
    this.navigatorProvider = navigatorProvider;
    this.activityProvider = activityProvider;
  }

  /**
   * Same as calling the constructor; the module and providers are stored as given.
   */
  public static TopBarMenuRouterFactory create(TopBarMenuModule module, javax.inject.Provider<AppNavigator> navigatorProvider, javax.inject.Provider<MainActivity> activityProvider) {
    return new TopBarMenuRouterFactory(module, navigatorProvider, activityProvider);
  }

  /**
   * Static so the router can be built from an already resolved navigator and activity.
   */
  public static TopBarMenuRouter provide(TopBarMenuModule module, AppNavigator navigator, MainActivity activity) {
    // A null router from the module is turned into a NullPointerException here, so callers of get
    // never see null.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.createTopBarMenuRouter(navigator, activity));
  }

  @Override
  public TopBarMenuRouter get() {
    // Both providers are queried on every call, so the router is built against the current
    // activity value.
    return provide(module, navigatorProvider.get(), activityProvider.get());
  }
}
