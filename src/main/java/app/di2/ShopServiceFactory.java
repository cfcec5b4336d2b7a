/*
 * Provides the VipAccountStorage built by AppModule.provideVipAccountStorage; get() delegates to
 * the static provideShopService, which rejects a null result.
 */
package app.di2;

import javax.inject.Provider;
import vip.VipAccountStorage;
import dagger.internal.Preconditions;

public final class ShopServiceFactory implements Provider<VipAccountStorage> {
  private final AppModule module;

  public ShopServiceFactory(AppModule module) {
    this.module = module;
  }

  public static ShopServiceFactory create(AppModule module) {
    return new ShopServiceFactory(module);
  }

  public static VipAccountStorage provideShopService(AppModule module) {
    // The module's result goes through Preconditions.checkNotNullFromProvides before it is returned.
    return Preconditions.checkNotNullFromProvides(module.provideVipAccountStorage());
  }

  @Override
  public VipAccountStorage get() {
    // Each call re-invokes the module, so instance sharing depends on the module.
    return provideShopService(module);
  }
}
