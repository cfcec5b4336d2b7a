/*
 * Adapts MainActivityModule.provideShopListFactory into a javax.inject.Provider for
 * ShopListFactory. A caller builds it with create or the constructor, which keeps the module and a
 * ComingSoonProvider source. Each get() pulls one ComingSoonProvider and hands it to the static
 * provide, which calls the module and rejects a null result.
 */
package app.di3;

import com.rentania.mpuzzle.android.game.fragments.shop.list.ComingSoonProvider;
import com.rentania.mpuzzle.android.game.fragments.shop.list.ShopListFactory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Supplies a ShopListFactory from module.provideShopListFactory, given a ComingSoonProvider.
 */
public final class ShopListFactoryFactory implements Provider<ShopListFactory> {
  private final MainActivityModule module;

  private final Provider<ComingSoonProvider> shopListProvider;

  public ShopListFactoryFactory(MainActivityModule module,
        Provider<ComingSoonProvider> shopListProvider) {
    this.module = module;
    this.shopListProvider = shopListProvider;
  }

  public static ShopListFactoryFactory create(MainActivityModule module,
          Provider<ComingSoonProvider> shopListProvider) {
    return new ShopListFactoryFactory(module, shopListProvider);
  }

  /**
   * Usable directly when a ComingSoonProvider is already available.
   */
  public static ShopListFactory provide(MainActivityModule module,
      ComingSoonProvider comingSoonProvider) {
    // checkNotNullFromProvides throws if the module returns null, so neither provide nor get()
    // ever hands out null.
    return Preconditions.checkNotNullFromProvides(module.provideShopListFactory(comingSoonProvider));
  }

  @Override
  public ShopListFactory get() {
    // The ComingSoonProvider is fetched from its provider on each call, not stored.
    return provide(module, shopListProvider.get());
  }
}
