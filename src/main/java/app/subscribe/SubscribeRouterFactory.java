package app.subscribe;

import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;
import com.rentania.mpuzzle.android.game.fragments.dialog.subscribe.SubscribeRouter;

/**
 * Builds a SubscribeRouter from the module and an AppNavigator pulled on each get().
 */
public final class SubscribeRouterFactory implements javax.inject.Provider<SubscribeRouter> {
  private final SubscribeModule module;
  private final javax.inject.Provider<AppNavigator> navProvider;

  public SubscribeRouterFactory(SubscribeModule module,
      javax.inject.Provider<AppNavigator> navProvider) {
    this.module = module;
    this.navProvider = navProvider;
  }

  @Override
  public SubscribeRouter get() {
    return provideDialog(module, navProvider.get());
  }

  public static SubscribeRouterFactory create(SubscribeModule module,
      javax.inject.Provider<AppNavigator> navProvider) {
    return new SubscribeRouterFactory(module, navProvider);
  }

  /**
   * The router from the module passes through Preconditions.checkNotNullFromProvides before return.
   */
  public static SubscribeRouter provideDialog(SubscribeModule instance, AppNavigator appNavigator) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createRouter(appNavigator));
  }
}
