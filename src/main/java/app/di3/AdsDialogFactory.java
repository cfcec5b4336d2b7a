package app.di3;

import com.rentania.mpuzzle.android.game.fragments.dialog.ads.AdsPopupRepository;
import com.rentania.mpuzzle.android.game.fragments.packageselector.AdPopupsPolicy;
import shop.ShopApiClient;
import data.DataController;

/**
 * Builds the ads popup repository from three separate sources. selectorProvider supplies the
 * AdPopupsPolicy that PackageSelectorFactory produces.
 */
public final class AdsDialogFactory implements kn.a_2<AdsPopupRepository> {
  private final MainActivityModule module;

  private final kn.a_2<DataController> managerProvider;

  private final kn.a_2<AdPopupsPolicy> selectorProvider;

  private final kn.a_2<ShopApiClient> adsSettingsProvider;

  public AdsDialogFactory(MainActivityModule module,
      kn.a_2<DataController> managerProvider,
      kn.a_2<AdPopupsPolicy> selectorProvider,
      kn.a_2<ShopApiClient> adsSettingsProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
    this.selectorProvider = selectorProvider;
    this.adsSettingsProvider = adsSettingsProvider;
  }

  public static AdsDialogFactory create(MainActivityModule module,
      kn.a_2<DataController> managerProvider,
      kn.a_2<AdPopupsPolicy> selectorProvider,
      kn.a_2<ShopApiClient> adsSettingsProvider) {
    return new AdsDialogFactory(module, managerProvider, selectorProvider, adsSettingsProvider);
  }

  /**
   * Static form for callers that already resolved the DataController, policy and shop client.
   */
  public static AdsPopupRepository provideAdsDialog(MainActivityModule module,
      DataController manager, AdPopupsPolicy source, ShopApiClient adsSettings) {
    return xm.b_2.e(module.provideAdsDialog(manager, source, adsSettings));
  }

  @Override
  public AdsPopupRepository get() {
    // All three sources are read each call, in the module's argument order, and a new repository
    // is built every time.
    return provideAdsDialog(module, managerProvider.get(), selectorProvider.get(), adsSettingsProvider.get());
  }
}
