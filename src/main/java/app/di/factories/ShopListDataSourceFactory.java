/*
 * Supplies a ShopListDataSource. get resolves a DataController and OffersSettings and passes them
 * to provideShopProducts, which calls the module's createDataSource and throws if it returns null.
 * ShopSearchContractFactory takes a ShopListDataSource provider among its inputs.
 */
package app.di.factories;

import data.DataController;
import com.rentania.mpuzzle.android.game.fragments.offers.OffersSettings;
import com.rentania.mpuzzle.android.game.fragments.shop.list.ShopListDataSource;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Supplies ShopListDataSource from a DataController and OffersSettings through the module.
 */
public final class ShopListDataSourceFactory implements Provider<ShopListDataSource> {
  private final ShopListFactory module;

  /**
   * Provider of the DataController passed first to createDataSource.
   */
  private final Provider<DataController> resourcesProvider;

  /**
   * Provider of the OffersSettings passed second to createDataSource.
   */
  private final Provider<OffersSettings> offersProvider;

  public ShopListDataSourceFactory(ShopListFactory  module, Provider<DataController> resourcesProvider, Provider<OffersSettings> offersProvider) {
    this.module = module;
    this.resourcesProvider = resourcesProvider;
    this.offersProvider = offersProvider;
  }

  public static ShopListDataSourceFactory create(ShopListFactory  module, Provider<DataController> resourcesProvider, Provider<OffersSettings> offersProvider) {
    return new ShopListDataSourceFactory(module, resourcesProvider, offersProvider);
  }

  /**
   * A null from module.provideShopListDataSource fails the not-null check.
   */
  public static ShopListDataSource provideShopProducts(ShopListFactory  module, DataController resources, OffersSettings offers) {
    // The DataController goes first and the OffersSettings second, matching createDataSource.
    return Preconditions.checkNotNullFromProvides(module.createDataSource(resources, offers));
  }

  /**
   * Both providers are resolved on every call, so no result is cached.
   */
  @Override
  public ShopListDataSource get() {
    return provideShopProducts(module, resourcesProvider.get(), offersProvider.get());
  }
}
