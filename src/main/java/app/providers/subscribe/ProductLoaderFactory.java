/*
 * Provider that builds a ProductLoader on each get call. It takes a DataController from its
 * provider, hands it to the module's provideLoader and returns the result after a null check.
 * create and the constructor are the same wiring step, and the static provideProduct runs that
 * step on a controller already in hand.
 */
package app.providers.subscribe;

import static dagger.internal.Preconditions.checkNotNull;

import com.rentania.mpuzzle.android.game.fragments.product.ProductLoader;

import data.DataController;

import javax.inject.Provider;

/**
 * Supplies a product loader built by the subscribe-ending module from a data controller.
 */
public final class ProductLoaderFactory implements Provider<ProductLoader> {
  private final SubscribeEndingModule module;
  private final Provider<DataController> settingsProvider;

  public ProductLoaderFactory(SubscribeEndingModule module,
      Provider<DataController> settingsProvider) {  this.module = module;  this.settingsProvider = settingsProvider;  }

  public static ProductLoaderFactory create(SubscribeEndingModule module,
        Provider<DataController> settingsProvider) {    return new ProductLoaderFactory(module, settingsProvider);  }

  /**
   * A null loader from the module fails here instead of being handed out.
   */
  public static ProductLoader provideProduct(SubscribeEndingModule module,
      DataController dataController) {    return checkNotNull(module.provideLoader(dataController));  }

  /**
   * Nothing is cached: each call asks the provider for a controller and the module for a loader
   * again.
   */
  @Override  public ProductLoader get() {    return provideProduct(module, settingsProvider.get());  }
}
