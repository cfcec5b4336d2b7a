package app.navigation.providers;

import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;

import app.shop.menu.ShopRouter;

/**
 * Supplies the shop router, built by the module around the app navigator.
 */
public final class ProvideNavigatorFactory implements kn.a_2<ShopRouter> {
  private final ShopMenuModule module;

  private final kn.a_2<AppNavigator> activityProvider;

  public ProvideNavigatorFactory(ShopMenuModule module,
      kn.a_2<AppNavigator> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  public static ProvideNavigatorFactory create(ShopMenuModule module,
      kn.a_2<AppNavigator> activityProvider) {
    return new ProvideNavigatorFactory(module, activityProvider);
  }

  public static ShopRouter provide(ShopMenuModule module, AppNavigator navigator) {
    return xm.b_2.e(module.shopRouter(navigator));
  }

  @Override
  public ShopRouter get() {
    return provide(module, activityProvider.get());
  }
}
