/*
 * Wraps MainActivityModule.provideAdsPopupRepository as a javax.inject.Provider. get() resolves a
 * DataController, an AdPopupsPolicy and a ShopApiClient from their sources and passes them through
 * the static provideAdsDialog, which can also be called directly when the three values are already
 * at hand. No state is kept beyond the module and the three sources fixed at construction.
 */
package app.di3;

import com.rentania.mpuzzle.android.game.fragments.dialog.ads.AdsPopupRepository;
import com.rentania.mpuzzle.android.game.fragments.packageselector.AdPopupsPolicy;
import shop.ShopApiClient;
import data.DataController;

/**
 * Builds the ads popup repository from three separate sources. selectorProvider supplies the
 * AdPopupsPolicy that AdPopupsPolicyFactory produces.
 */
public final class AdsPopupRepositoryFactory implements javax.inject.Provider<AdsPopupRepository> {
  private final MainActivityModule module;

  private final javax.inject.Provider<DataController> managerProvider;

  /**
   * Feeds the module's second argument, the parameter named source there.
   */
  private final javax.inject.Provider<AdPopupsPolicy> selectorProvider;

  /**
   * Supplies the ShopApiClient passed as the module's third argument, adsSettings.
   */
  private final javax.inject.Provider<ShopApiClient> adsSettingsProvider;

  public AdsPopupRepositoryFactory(MainActivityModule module,
      javax.inject.Provider<DataController> managerProvider,
      javax.inject.Provider<AdPopupsPolicy> selectorProvider,
      javax.inject.Provider<ShopApiClient> adsSettingsProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
    this.selectorProvider = selectorProvider;
    this.adsSettingsProvider = adsSettingsProvider;
  }

  public static AdsPopupRepositoryFactory create(MainActivityModule module,
      javax.inject.Provider<DataController> managerProvider,
      javax.inject.Provider<AdPopupsPolicy> selectorProvider,
      javax.inject.Provider<ShopApiClient> adsSettingsProvider) {
    return new AdsPopupRepositoryFactory(module, managerProvider, selectorProvider, adsSettingsProvider);
  }

  /**
   * Static form for callers that already resolved the DataController, policy and shop client.
   */
  public static AdsPopupRepository provideAdsDialog(MainActivityModule module,
      DataController manager, AdPopupsPolicy source, ShopApiClient adsSettings) {
    // A null from the module becomes a NullPointerException here rather than a null repository
    // passed on.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideAdsPopupRepository(manager, source, adsSettings));
  }

  @Override
  public AdsPopupRepository get() {
    // All three sources are read each call, in the module's argument order, and a new repository
    // is built every time.
    return provideAdsDialog(module, managerProvider.get(), selectorProvider.get(), adsSettingsProvider.get());
  }
}
