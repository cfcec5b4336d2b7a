/*
 * Supplies a ShopView. get resolves the MainActivity, PackagesRepository, PurchaseManager and
 * BillingSystem and passes them to provideShopItems. That method calls the module's
 * createProductLoader and rejects a null result. ShopSearchContract creation takes a ShopView as
 * its fourth dependency.
 */
package app.di.factories;

import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.billing.BillingSystem;
import com.rentania.mpuzzle.android.game.fragments.shop.list.ShopView;
import com.rentania.mpuzzle.android.market.downloader.PurchaseManager;
import com.rentania.mpuzzle.database.PackagesRepository;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Supplies ShopView from the module, using the activity, the packages repository, the purchase
 * manager and billing.
 */
public final class ShopViewFactory implements Provider<ShopView> {
  private final ShopListFactory module;

  /**
   * Provider of the MainActivity, the first argument to createProductLoader.
   */
  private final Provider<MainActivity> activityProvider;

  /**
   * Provider of the PackagesRepository, the second argument; ShopListRouterFactory takes the same
   * type.
   */
  private final Provider<PackagesRepository> databaseProvider;

  /**
   * Provider of the PurchaseManager, the third argument to createProductLoader.
   */
  private final Provider<PurchaseManager> downloaderProvider;

  /**
   * Provider of the BillingSystem, the fourth argument to createProductLoader.
   */
  private final Provider<BillingSystem> billingProvider;

  public ShopViewFactory(ShopListFactory  module, Provider<MainActivity> activityProvider, Provider<PackagesRepository> databaseProvider, Provider<PurchaseManager> downloaderProvider, Provider<BillingSystem> billingProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.databaseProvider = databaseProvider;
    this.downloaderProvider = downloaderProvider;
    this.billingProvider = billingProvider;
  }

  /**
   * Static factory with the same argument order as the constructor.
   */
  public static ShopViewFactory create(ShopListFactory  module, Provider<MainActivity> activityProvider, Provider<PackagesRepository> databaseProvider, Provider<PurchaseManager> downloaderProvider, Provider<BillingSystem> billingProvider) {
    return new ShopViewFactory(module, activityProvider, databaseProvider, downloaderProvider, billingProvider);
  }

  /**
   * A null returned by module.provideShopView fails the not-null check instead of being returned.
   */
  public static ShopView provideShopItems(ShopListFactory  module, MainActivity activity, PackagesRepository database, PurchaseManager downloader, BillingSystem billing) {
    // Arguments go in the order activity, repository, purchase manager, billing, the same order as
    // the parameters.
    return Preconditions.checkNotNullFromProvides(module.createProductLoader(activity, database, downloader, billing));
  }

  /**
   * The four providers are resolved on every call, so nothing built here is cached.
   */
  @Override
  public ShopView get() {
    return provideShopItems(module, activityProvider.get(), databaseProvider.get(), downloaderProvider.get(), billingProvider.get());
  }
}
