package app.di2;

import kn.a_2;
import vip.VipAccountStorage;
import xm.b_2;

/**
 * This factory needs only the module, so each get() just asks it for a VipAccountStorage.
 */
public final class ShopServiceFactory implements a_2<VipAccountStorage> {
  private final AppModule module;

  public ShopServiceFactory(AppModule module) {
    this.module = module;
  }

  public static ShopServiceFactory create(AppModule module) {
    return new ShopServiceFactory(module);
  }

  public static VipAccountStorage provideShopService(AppModule module) {
    // The module's result goes through b_2.e before it is returned.
    return b_2.e(module.provideVipAccountStorage());
  }

  @Override
  public VipAccountStorage get() {
    return provideShopService(module);
  }
}
