package app.di.factories;

import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.billing.BillingSystem;
import com.rentania.mpuzzle.android.constansts.GamePreferences;
import com.rentania.mpuzzle.android.game.fragments.branedor.BraneDorManager;
import com.rentania.mpuzzle.android.game.fragments.offers.OffersSettings;
import com.rentania.mpuzzle.android.game.fragments.shop.list.ShopListDataSource;
import com.rentania.mpuzzle.android.game.fragments.shop.list.ShopListStatus;
import com.rentania.mpuzzle.android.game.fragments.shop.list.ShopListView;
import com.rentania.mpuzzle.android.game.fragments.shop.list.ShopSearchView;
import com.rentania.mpuzzle.android.game.fragments.shop.list.ShopView;
import com.rentania.mpuzzle.android.market.downloader.PurchaseManager;
import inject.DependencyProvider;
import shop.ShopConstants;
import checks.Preconditions;

/**
 * Builds ShopSearchView from the module and twelve dependencies; each get call resolves every
 * provider again, so nothing is cached here.
 */
public final class ShopScreenFactory implements DependencyProvider<ShopSearchView> {
  private final ShopListModule module;

  private final DependencyProvider<MainActivity> activityProvider;

  private final DependencyProvider<ShopListDataSource> productsProvider;

  private final DependencyProvider<ShopListView> navigationProvider;

  private final DependencyProvider<ShopView> inventoryProvider;

  private final DependencyProvider<ShopListStatus> listPresenterProvider;

  private final DependencyProvider<ShopConstants> resourcesProvider;

  private final DependencyProvider<PurchaseManager> downloaderProvider;

  private final DependencyProvider<BillingSystem> billingProvider;

  private final DependencyProvider<BraneDorManager> braneDorProvider;

  private final DependencyProvider<GamePreferences> constantsProvider;

  private final DependencyProvider<OffersSettings> offersProvider;

  private final DependencyProvider<com.rentania.mpuzzle.android.game.fragments.shop.list.ShopListFactory> rewardsProvider;

  /**
   * The order of parameters must match provideShopScreen and the module call, because many of them
   * share provider types and a swap would still compile.
   */
  public ShopScreenFactory(ShopListModule  module, DependencyProvider<MainActivity> activityProvider, DependencyProvider<ShopListDataSource> productsProvider, DependencyProvider<ShopListView> navigationProvider, DependencyProvider<ShopView> inventoryProvider, DependencyProvider<ShopListStatus> listPresenterProvider, DependencyProvider<ShopConstants> resourcesProvider, DependencyProvider<PurchaseManager> downloaderProvider, DependencyProvider<BillingSystem> billingProvider, DependencyProvider<BraneDorManager> braneDorProvider, DependencyProvider<GamePreferences> constantsProvider, DependencyProvider<OffersSettings> offersProvider, DependencyProvider<com.rentania.mpuzzle.android.game.fragments.shop.list.ShopListFactory> rewardsProvider) {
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
  public static ShopScreenFactory create(ShopListModule  module, DependencyProvider<MainActivity> activityProvider, DependencyProvider<ShopListDataSource> productsProvider, DependencyProvider<ShopListView> navigationProvider, DependencyProvider<ShopView> inventoryProvider, DependencyProvider<ShopListStatus> listPresenterProvider, DependencyProvider<ShopConstants> resourcesProvider, DependencyProvider<PurchaseManager> downloaderProvider, DependencyProvider<BillingSystem> billingProvider, DependencyProvider<BraneDorManager> braneDorProvider, DependencyProvider<GamePreferences> constantsProvider, DependencyProvider<OffersSettings> offersProvider, DependencyProvider<com.rentania.mpuzzle.android.game.fragments.shop.list.ShopListFactory> rewardsProvider) {
    return new ShopScreenFactory(module, activityProvider, productsProvider, navigationProvider, inventoryProvider, listPresenterProvider, resourcesProvider, downloaderProvider, billingProvider, braneDorProvider, constantsProvider, offersProvider, rewardsProvider);
  }

  /**
   * The arguments go to module.provideShopSearchView in this exact order; a null result is
   * rejected by checkNotNullFromProvides rather than handed to the caller.
   */
  public static ShopSearchView provideShopScreen(ShopListModule  module, MainActivity activity, ShopListDataSource products, ShopListView navigation, ShopView inventory, ShopListStatus listPresenter, ShopConstants resources, PurchaseManager downloader, BillingSystem billing, BraneDorManager braneDor, GamePreferences constants, OffersSettings offers, com.rentania.mpuzzle.android.game.fragments.shop.list.ShopListFactory rewards) {
    return Preconditions.checkNotNullFromProvides(module.provideShopSearchView(activity, products, navigation, inventory, listPresenter, resources, downloader, billing, braneDor, constants, offers, rewards));
  }

  /**
   * Every provider is resolved each time get runs, so any provider that is not scoped gives a
   * fresh dependency instance on every call.
   */
  @Override
  public ShopSearchView get() {
    return provideShopScreen(module, activityProvider.get(), productsProvider.get(), navigationProvider.get(), inventoryProvider.get(), listPresenterProvider.get(), resourcesProvider.get(), downloaderProvider.get(), billingProvider.get(), braneDorProvider.get(), constantsProvider.get(), offersProvider.get(), rewardsProvider.get());
  }
}
