/*
 * Supplies the ShopView that ShopCategoryContractFactory takes as its fourth input, through its
 * listPresenterProvider field. The constructor and create store the module and four providers. get
 * resolves the activity, package repository, purchase manager and billing system and hands them to
 * the static provideShopListPresenter, which calls createShopListProductLoader and throws
 * NullPointerException on a null result.
 */
package di.shop;

import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.billing.BillingSystem;
import com.rentania.mpuzzle.android.game.fragments.shop.list.ShopView;
import com.rentania.mpuzzle.android.market.downloader.PurchaseManager;
import com.rentania.mpuzzle.database.PackagesRepository;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies ShopView through createShopListProductLoader; it needs the activity, package
 * repository, purchase manager and billing system in that order.
 */
public final class ShopViewFactory implements Provider {

    private final ShopCategoryModule module;
    /**
     * This MainActivity provider supplies the module's first argument, the same type the other
     * shop factories take.
     */
    private final Provider<MainActivity> activityProvider;
    private final Provider<PackagesRepository> databaseProvider;
    /**
     * downloaderProvider holds a PurchaseManager provider, which is passed third.
     */
    private final Provider<PurchaseManager> downloaderProvider;
    /**
     * BillingSystem is passed last, and ShopCategoryContractFactory also receives this type
     * directly.
     */
    private final Provider<BillingSystem> billingProvider;

    public ShopViewFactory(ShopCategoryModule module,
                                    Provider<MainActivity> activityProvider,
                                    Provider<PackagesRepository> databaseProvider,
                                    Provider<PurchaseManager> downloaderProvider,
                                    Provider<BillingSystem> billingProvider) {
        // The constructor stores references only and calls no provider, so constructing the
        // factory builds nothing.
        this.module = module;
        this.activityProvider = activityProvider;
        this.databaseProvider = databaseProvider;
        this.downloaderProvider = downloaderProvider;
        this.billingProvider = billingProvider;
    }

    public static ShopViewFactory create(ShopCategoryModule module,
                                                  Provider<MainActivity> activityProvider,
                                                  Provider<PackagesRepository> databaseProvider,
                                                  Provider<PurchaseManager> downloaderProvider,
                                                  Provider<BillingSystem> billingProvider) {
        // This matches the constructor, with identical argument order.
        return new ShopViewFactory(module, activityProvider, databaseProvider, downloaderProvider, billingProvider);
    }

    /**
     * Arguments pass straight through in the order the module expects; a null return is rejected.
     */
    public static ShopView provideShopListPresenter(ShopCategoryModule module,
                                                           MainActivity activity,
                                                           PackagesRepository database,
                                                           PurchaseManager purchaseManager,
                                                           BillingSystem billingSystem) {
        // Parameters are resolved instances, not providers, and the returned ShopView is handed
        // back as is.
        return Preconditions.checkNotNullFromProvides(module.createShopListProductLoader(activity, database, purchaseManager, billingSystem));
    }

    @Override
    public ShopView get() {
        // Providers are resolved in parameter order on every get, so a new ShopView is built each
        // time unless the module or providers cache.
        return provideShopListPresenter(module, activityProvider.get(),
                databaseProvider.get(), downloaderProvider.get(), billingProvider.get());
    }
}
