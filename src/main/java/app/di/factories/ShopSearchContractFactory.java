/*
 * Assembles the shop screen's ShopSearchContract. get resolves twelve providers and passes the
 * results, with the module, to provideShopScreen, which calls the module's createPresenter and
 * rejects a null result. Several inputs match the types supplied by sibling factories in this
 * package: ShopListDataSource, ShopListRouter, ShopView, ShopListStatus and ShopConstants. Those
 * dependencies are therefore resolved before the presenter is made.
 */
package app.di.factories;

import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.billing.BillingSystem;
import com.rentania.mpuzzle.android.constansts.GamePreferences;
import com.rentania.mpuzzle.android.game.fragments.branedor.BraneDorManager;
import com.rentania.mpuzzle.android.game.fragments.offers.OffersSettings;
import com.rentania.mpuzzle.android.game.fragments.shop.list.ShopListDataSource;
import com.rentania.mpuzzle.android.game.fragments.shop.list.ShopListStatus;
import com.rentania.mpuzzle.android.game.fragments.shop.list.ShopListRouter;
import com.rentania.mpuzzle.android.game.fragments.shop.list.ShopSearchContract;
import com.rentania.mpuzzle.android.game.fragments.shop.list.ShopView;
import com.rentania.mpuzzle.android.market.downloader.PurchaseManager;
import javax.inject.Provider;
import shop.ShopConstants;
import dagger.internal.Preconditions;

/**
 * Builds ShopSearchContract from the module and twelve dependencies; each get call resolves every
 * provider again, so nothing is cached here.
 */
public final class ShopSearchContractFactory implements Provider<ShopSearchContract> {
  /**
   * Module of type app.di.factories.ShopListFactory. It is not the same type as the rewards input,
   * which is the shop.list ShopListFactory.
   */
  private final ShopListFactory module;

  /**
   * Provider of the MainActivity, passed first to createPresenter.
   */
  private final Provider<MainActivity> activityProvider;

  /**
   * Provider of the ShopListDataSource, the second argument; ShopListDataSourceFactory supplies
   * this type.
   */
  private final Provider<ShopListDataSource> productsProvider;

  /**
   * Provider of the ShopListRouter, the third argument; ShopListRouterFactory supplies this type.
   */
  private final Provider<ShopListRouter> navigationProvider;

  /**
   * Provider of the ShopView, the fourth argument; ShopViewFactory supplies this type.
   */
  private final Provider<ShopView> inventoryProvider;

  /**
   * Provider of the ShopListStatus, the fifth argument; ShopListStatusFactory supplies this type.
   */
  private final Provider<ShopListStatus> listPresenterProvider;

  /**
   * Provider of ShopConstants, the sixth argument; ShopConstantsFactory supplies this type.
   */
  private final Provider<ShopConstants> resourcesProvider;

  /**
   * Provider of the PurchaseManager, the seventh argument; ShopViewFactory also resolves this
   * type.
   */
  private final Provider<PurchaseManager> downloaderProvider;

  /**
   * Provider of the BillingSystem, the eighth argument.
   */
  private final Provider<BillingSystem> billingProvider;

  /**
   * Provider of the BraneDorManager, the ninth argument.
   */
  private final Provider<BraneDorManager> braneDorProvider;

  /**
   * Provider of the GamePreferences, the tenth argument; ShopConstantsFactory also takes this
   * type.
   */
  private final Provider<GamePreferences> constantsProvider;

  /**
   * Provider of the OffersSettings, the eleventh argument; ShopListDataSourceFactory also takes
   * this type.
   */
  private final Provider<OffersSettings> offersProvider;

  /**
   * Provider of the shop.list ShopListFactory, the twelfth and last argument. It is fully
   * qualified because the module type in this package has the same simple name.
   */
  private final Provider<com.rentania.mpuzzle.android.game.fragments.shop.list.ShopListFactory> rewardsProvider;

  /**
   * The order of parameters must match provideShopScreen and the module call, because many of them
   * share provider types and a swap would still compile.
   */
  public ShopSearchContractFactory(ShopListFactory  module, Provider<MainActivity> activityProvider, Provider<ShopListDataSource> productsProvider, Provider<ShopListRouter> navigationProvider, Provider<ShopView> inventoryProvider, Provider<ShopListStatus> listPresenterProvider, Provider<ShopConstants> resourcesProvider, Provider<PurchaseManager> downloaderProvider, Provider<BillingSystem> billingProvider, Provider<BraneDorManager> braneDorProvider, Provider<GamePreferences> constantsProvider, Provider<OffersSettings> offersProvider, Provider<com.rentania.mpuzzle.android.game.fragments.shop.list.ShopListFactory> rewardsProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.productsProvider = productsProvider;
    this.navigationProvider = navigationProvider;
    this.inventoryProvider = inventoryProvider;
    this.listPresenterProvider = listPresenterProvider;
    this.resourcesProvider = resourcesProvider;
    this.downloaderProvider = downloaderProvider;
    this.billingProvider = billingProvider;
    this.braneDorProvider = braneDorProvider;
    this.constantsProvider = constantsProvider;
    this.offersProvider = offersProvider;
    this.rewardsProvider = rewardsProvider;
  }

  /**
   * Static factory with the same argument order as the constructor.
   */
  public static ShopSearchContractFactory create(ShopListFactory  module, Provider<MainActivity> activityProvider, Provider<ShopListDataSource> productsProvider, Provider<ShopListRouter> navigationProvider, Provider<ShopView> inventoryProvider, Provider<ShopListStatus> listPresenterProvider, Provider<ShopConstants> resourcesProvider, Provider<PurchaseManager> downloaderProvider, Provider<BillingSystem> billingProvider, Provider<BraneDorManager> braneDorProvider, Provider<GamePreferences> constantsProvider, Provider<OffersSettings> offersProvider, Provider<com.rentania.mpuzzle.android.game.fragments.shop.list.ShopListFactory> rewardsProvider) {
    // Only stores the providers; none is resolved until get runs.
    return new ShopSearchContractFactory(module, activityProvider, productsProvider, navigationProvider, inventoryProvider, listPresenterProvider, resourcesProvider, downloaderProvider, billingProvider, braneDorProvider, constantsProvider, offersProvider, rewardsProvider);
  }

  /**
   * The arguments go to module.provideShopSearchView in this exact order; a null result is
   * rejected by checkNotNullFromProvides rather than handed to the caller.
   */
  public static ShopSearchContract provideShopScreen(ShopListFactory  module, MainActivity activity, ShopListDataSource products, ShopListRouter navigation, ShopView inventory, ShopListStatus listPresenter, ShopConstants resources, PurchaseManager downloader, BillingSystem billing, BraneDorManager braneDor, GamePreferences constants, OffersSettings offers, com.rentania.mpuzzle.android.game.fragments.shop.list.ShopListFactory rewards) {
    return Preconditions.checkNotNullFromProvides(module.createPresenter(activity, products, navigation, inventory, listPresenter, resources, downloader, billing, braneDor, constants, offers, rewards));
  }

  /**
   * Every provider is resolved each time get runs, so any provider that is not scoped gives a
   * fresh dependency instance on every call.
   */
  @Override
  public ShopSearchContract get() {
    return provideShopScreen(module, activityProvider.get(), productsProvider.get(), navigationProvider.get(), inventoryProvider.get(), listPresenterProvider.get(), resourcesProvider.get(), downloaderProvider.get(), billingProvider.get(), braneDorProvider.get(), constantsProvider.get(), offersProvider.get(), rewardsProvider.get());
  }
}
