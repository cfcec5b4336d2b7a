package app.navigation.providers;

import app.shop.menu.MenuDataSource;

import data.DataController;

/**
 * Supplies the shop menu data source, built by the module on top of the data controller.
 */
public final class ProvideSyncFactory implements kn.a_2<MenuDataSource> {
  private final ShopMenuModule module;

  private final kn.a_2<DataController> dataProvider;

  public ProvideSyncFactory(ShopMenuModule module,
      kn.a_2<DataController> dataProvider) {
    this.module = module;
    this.dataProvider = dataProvider;
  }

  public static ProvideSyncFactory create(ShopMenuModule module,
      kn.a_2<DataController> dataProvider) {
    return new ProvideSyncFactory(module, dataProvider);
  }

  public static MenuDataSource provide(ShopMenuModule module, DataController dataController) {
    return xm.b_2.e(module.menuDataSource(dataController));
  }

  @Override
  public MenuDataSource get() {
    return provide(module, dataProvider.get());
  }
}
