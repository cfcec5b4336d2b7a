/*
 * Wraps AppModule.provideShopApiClient as a javax.inject.Provider. PackDownloaderFactory and
 * ObviRiaRepositoryFactory in this package consume ShopApiClient values.
 */
package app.di2;

import shop.ShopApiClient;

/**
 * Factory for ShopApiClient, built from the module alone.
 */
public final class ShopApiClientFactory implements javax.inject.Provider<ShopApiClient> {
  private final AppModule module;

  public ShopApiClientFactory(AppModule module) {
    this.module = module;
  }

  public static ShopApiClientFactory create(AppModule module) {
    return new ShopApiClientFactory(module);
  }

  /**
   * Usable without a factory instance. A null client from the module throws NullPointerException
   * via checkNotNullFromProvides.
   */
  public static ShopApiClient provideShopApiClient(AppModule instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(
        instance.provideShopApiClient());
  }

  /**
   * Each call asks the module again. This factory caches nothing.
   */
  @Override
  public ShopApiClient get() {
    return provideShopApiClient(module);
  }
}
