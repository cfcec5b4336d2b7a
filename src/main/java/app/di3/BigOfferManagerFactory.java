/*
 * Wraps MainActivityModule.provideBigOffer as a javax.inject.Provider of BigOfferManager: get()
 * reads the OfferSettings and DataController sources and passes both through the static
 * provideBigOffer, which calls the module and rejects a null result.
 */
package app.di3;

import com.rentania.mpuzzle.android.game.fragments.offers.big.BigOfferManager;
import com.rentania.mpuzzle.android.game.fragments.offers.big.OfferSettings;
import data.DataController;

/**
 * Builds the big offer manager from an OfferSettings source and a DataController source.
 */
public final class BigOfferManagerFactory implements javax.inject.Provider<BigOfferManager> {
  private final MainActivityModule module;

  /**
   * Supplies the module's first argument, the offer settings.
   */
  private final javax.inject.Provider<OfferSettings> bigOfferSourceProvider;

  /**
   * Supplies the DataController passed as the module's second argument.
   */
  private final javax.inject.Provider<DataController> managerProvider;

  public BigOfferManagerFactory(MainActivityModule module,
      javax.inject.Provider<OfferSettings> bigOfferSourceProvider,
      javax.inject.Provider<DataController> managerProvider) {
    this.module = module;
    this.bigOfferSourceProvider = bigOfferSourceProvider;
    this.managerProvider = managerProvider;
  }

  public static BigOfferManagerFactory create(MainActivityModule module,
      javax.inject.Provider<OfferSettings> bigOfferSourceProvider,
      javax.inject.Provider<DataController> managerProvider) {
    // Same effect as the constructor; nothing is cached, so every get() of the result builds
    // again.
    return new BigOfferManagerFactory(module, bigOfferSourceProvider, managerProvider);
  }

  /**
   * Static form for callers that already hold the settings and controller.
   */
  public static BigOfferManager provideBigOffer(MainActivityModule module, OfferSettings source,
      DataController dataController) {
    // A null from the module surfaces here as a NullPointerException instead of reaching callers.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideBigOffer(source, dataController));
  }

  @Override
  public BigOfferManager get() {
    // Reads both sources on each call, and a new BigOfferManagerImpl is created every time.
    return provideBigOffer(module, bigOfferSourceProvider.get(), managerProvider.get());
  }
}
