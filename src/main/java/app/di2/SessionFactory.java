package app.di2;

import shop.ShopApiClient;

/**
 * Factory for ShopApiClient, built from the module alone. The class name does not match the type
 * it produces.
 */
public final class SessionFactory implements javax.inject.Provider<ShopApiClient> {
  private final AppModule module;

  public SessionFactory(AppModule module) {
    this.module = module;
  }

  public static SessionFactory create(AppModule module) {
    return new SessionFactory(module);
  }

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
