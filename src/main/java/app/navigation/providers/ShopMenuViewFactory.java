/*
 * A provider for the shop menu view: each get() draws a data source and a router from their
 * providers and hands both to the module's presenter method, so both dependencies are resolved at
 * call time.
 */
package app.navigation.providers;

import app.shop.menu.MenuDataSource;
import app.shop.menu.ShopMenuView;
import app.shop.menu.ShopRouter;

/**
 * Supplies the shop menu view, which needs both a menu data source and a shop router.
 */
public final class ShopMenuViewFactory implements javax.inject.Provider<ShopMenuView> {
  private final ShopMenuModule module;

  /**
   * Supplies the MenuDataSource that is passed first to provide.
   */
  private final javax.inject.Provider<MenuDataSource> apiProvider;

  /**
   * Supplies the ShopRouter that is passed second to provide.
   */
  private final javax.inject.Provider<ShopRouter> cacheProvider;

  public ShopMenuViewFactory(ShopMenuModule module,
      javax.inject.Provider<MenuDataSource> apiProvider,
      javax.inject.Provider<ShopRouter> cacheProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.cacheProvider = cacheProvider;
  }

  public static ShopMenuViewFactory create(ShopMenuModule module,
      javax.inject.Provider<MenuDataSource> apiProvider,
      javax.inject.Provider<ShopRouter> cacheProvider) {
    return new ShopMenuViewFactory(module, apiProvider, cacheProvider);
  }

  /**
   * The data source comes first and the router second, matching the module's shopMenuView
   * parameters.
   */
  public static ShopMenuView provide(ShopMenuModule module, MenuDataSource dataSource,
      ShopRouter router) {
    // The module's result is returned typed as ShopMenuView; a null result throws here instead of
    // reaching callers.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.createShopMenuPresenter(dataSource, router));
  }

  @Override
  public ShopMenuView get() {
    return provide(module, apiProvider.get(), cacheProvider.get());
  }
}
