/*
 * A Dagger-style provider for the shop menu's data source: get() pulls a DataController from its
 * provider on each call and passes it to the static provide, which asks the module to build the
 * repository.
 */
package app.navigation.providers;

import app.shop.menu.MenuDataSource;

import data.DataController;

/**
 * Supplies the shop menu data source, built by the module on top of the data controller.
 */
public final class MenuDataSourceFactory implements javax.inject.Provider<MenuDataSource> {
  private final ShopMenuModule module;

  private final javax.inject.Provider<DataController> dataProvider;

  public MenuDataSourceFactory(ShopMenuModule module,
      javax.inject.Provider<DataController> dataProvider) {
    this.module = module;
    this.dataProvider = dataProvider;
  }

  public static MenuDataSourceFactory create(ShopMenuModule module,
      javax.inject.Provider<DataController> dataProvider) {
    return new MenuDataSourceFactory(module, dataProvider);
  }

  public static MenuDataSource provide(ShopMenuModule module, DataController dataController) {
    // checkNotNullFromProvides throws if the module returns null, so callers never receive a null
    // data source.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.createShopMenuRepository(dataController));
  }

  @Override
  public MenuDataSource get() {
    return provide(module, dataProvider.get());
  }
}
