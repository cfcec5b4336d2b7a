package app.di.factories;

import data.DataController;
import com.rentania.mpuzzle.android.game.fragments.offers.OffersSettings;
import com.rentania.mpuzzle.android.game.fragments.shop.list.ShopListDataSource;
import inject.DependencyProvider;
import checks.Preconditions;

/**
 * Supplies ShopListDataSource from a DataController and OffersSettings through the module.
 */
public final class ShopProductsFactory implements DependencyProvider<ShopListDataSource> {
  private final ShopListModule module;

  private final DependencyProvider<DataController> resourcesProvider;

  private final DependencyProvider<OffersSettings> offersProvider;

  public ShopProductsFactory(ShopListModule  module, DependencyProvider<DataController> resourcesProvider, DependencyProvider<OffersSettings> offersProvider) {
    this.module = module;
    this.resourcesProvider = resourcesProvider;
    this.offersProvider = offersProvider;
  }

  public static ShopProductsFactory create(ShopListModule  module, DependencyProvider<DataController> resourcesProvider, DependencyProvider<OffersSettings> offersProvider) {
    return new ShopProductsFactory(module, resourcesProvider, offersProvider);
  }

  /**
   * A null from module.provideShopListDataSource fails the not-null check.
   */
  public static ShopListDataSource provideShopProducts(ShopListModule  module, DataController resources, OffersSettings offers) {
    return Preconditions.checkNotNullFromProvides(module.provideShopListDataSource(resources, offers));
  }

  /**
   * Both providers are resolved on every call, so no result is cached.
   */
  @Override
  public ShopListDataSource get() {
    return provideShopProducts(module, resourcesProvider.get(), offersProvider.get());
  }
}
