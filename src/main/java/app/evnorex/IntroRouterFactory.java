/*
 * Turns an AppNavigator into an IntroRouter by way of IntroModule.createRouter. get() resolves the
 * navigator, then calls the static provideInfo, which calls the module and applies Dagger's null
 * check, so a null router throws NullPointerException. Nothing is stored beyond the module and the
 * provider set at construction.
 */
package app.evnorex;

import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;
import com.rentania.mpuzzle.android.game.fragments.dialog.zenvario.info.IntroRouter;

/**
 * Builds an IntroRouter from the module, pulling an AppNavigator from its provider each time get()
 * is called.
 */
public final class IntroRouterFactory implements javax.inject.Provider<IntroRouter> {
  private final IntroModule module;
  private final javax.inject.Provider<AppNavigator> navProvider;

  public IntroRouterFactory(IntroModule module,
                                         javax.inject.Provider<AppNavigator> navProvider) {
    this.module = module;
    this.navProvider = navProvider;
  }

  @Override
  public IntroRouter get() {
    return provideInfo(module, navProvider.get());
  }

  public static IntroRouterFactory create(IntroModule module,
                                                       javax.inject.Provider<AppNavigator> navProvider) {
    return new IntroRouterFactory(module, navProvider);
  }

  /**
   * The router the module returns goes through Preconditions.checkNotNullFromProvides before it reaches the caller.
   */
  public static IntroRouter provideInfo(IntroModule instance, AppNavigator router) {
    // The parameter named router is the AppNavigator; it goes unchanged to createRouter.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createRouter(router));
  }
}
