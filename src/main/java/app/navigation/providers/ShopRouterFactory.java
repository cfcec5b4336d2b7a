/*
 * A provider for the shop router: get() reads the AppNavigator from its provider each time and
 * passes it to the static provide, where the module wraps it in a router.
 */
package app.navigation.providers;

import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;

import app.shop.menu.ShopRouter;

/**
 * Supplies the shop router, built by the module around the app navigator.
 */
public final class ShopRouterFactory implements javax.inject.Provider<ShopRouter> {
  private final ShopMenuModule module;

  private final javax.inject.Provider<AppNavigator> activityProvider;

  public ShopRouterFactory(ShopMenuModule module,
      javax.inject.Provider<AppNavigator> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  public static ShopRouterFactory create(ShopMenuModule module,
      javax.inject.Provider<AppNavigator> activityProvider) {
    return new ShopRouterFactory(module, activityProvider);
  }

  public static ShopRouter provide(ShopMenuModule module, AppNavigator navigator) {
    // A null router from the module throws through checkNotNullFromProvides rather than being
    // passed on.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.createShopMenuRouter(navigator));
  }

  @Override
  public ShopRouter get() {
    return provide(module, activityProvider.get());
  }
}
