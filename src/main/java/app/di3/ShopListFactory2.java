package app.di3;

import com.rentania.mpuzzle.android.game.fragments.shop.list.ComingSoonProvider;
import com.rentania.mpuzzle.android.game.fragments.shop.list.ShopListFactory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Supplies a ShopListFactory from module.provideShopList, given a ComingSoonProvider.
 */
public final class ShopListFactory2 implements Provider<ShopListFactory> {
  private final MainActivityModule module;

  private final Provider<ComingSoonProvider> shopListProvider;

  public ShopListFactory2(MainActivityModule module,
        Provider<ComingSoonProvider> shopListProvider) {
    this.module = module;
    this.shopListProvider = shopListProvider;
  }

  public static ShopListFactory2 create(MainActivityModule module,
          Provider<ComingSoonProvider> shopListProvider) {
    return new ShopListFactory2(module, shopListProvider);
  }

  /**
   * Usable directly when a ComingSoonProvider is already available.
   */
  public static ShopListFactory provide(MainActivityModule module,
      ComingSoonProvider comingSoonProvider) {
    return Preconditions.checkNotNullFromProvides(module.provideShopListFactory(comingSoonProvider));
  }

  @Override
  public ShopListFactory get() {
    // The ComingSoonProvider is fetched from its provider on each call, not stored.
    return provide(module, shopListProvider.get());
  }
}
