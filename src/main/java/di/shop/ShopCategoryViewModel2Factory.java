/*
 * Supplies ShopCategoryViewModel2, the view model type that ShopCategoryContractFactory consumes.
 * The constructor and create store the module and three providers. get resolves DataController,
 * PackagesRepository and BillingSystem and passes them through the static provideShopCategoryModel
 * to createShopCategoryRepository, whose null result throws.
 */
package di.shop;

import data.DataController;
import com.rentania.mpuzzle.android.billing.BillingSystem;
import com.rentania.mpuzzle.android.game.fragments.shop.category.ShopCategoryViewModel2;
import com.rentania.mpuzzle.database.PackagesRepository;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds ShopCategoryViewModel2 from a DataController, PackagesRepository and BillingSystem; note
 * the module method is named createShopCategoryRepository though it returns the view model.
 */
public final class ShopCategoryViewModel2Factory implements Provider {

    private final ShopCategoryModule module;
    /**
     * productProvider holds a DataController provider, which is resolved first and passed as the
     * module's first argument.
     */
    private final Provider<DataController> productProvider;
    /**
     * PackagesRepository is also taken by ShopListRouterFactory and ShopViewFactory.
     */
    private final Provider<PackagesRepository> databaseProvider;
    /**
     * BillingSystem is also taken by ShopViewFactory and ShopCategoryContractFactory.
     */
    private final Provider<BillingSystem> billingProvider;

    public ShopCategoryViewModel2Factory(ShopCategoryModule module,
                                    Provider<DataController> productProvider,
                                    Provider<PackagesRepository> databaseProvider,
                                    Provider<BillingSystem> billingProvider) {
        // The constructor only stores references, and no dependency is resolved until get.
        this.module = module;
        this.productProvider = productProvider;
        this.databaseProvider = databaseProvider;
        this.billingProvider = billingProvider;
    }

    public static ShopCategoryViewModel2Factory create(ShopCategoryModule module,
                                                  Provider<DataController> productProvider,
                                                  Provider<PackagesRepository> databaseProvider,
                                                  Provider<BillingSystem> billingProvider) {
        // This is equivalent to calling the constructor with the same four arguments.
        return new ShopCategoryViewModel2Factory(module, productProvider, databaseProvider, billingProvider);
    }

    /**
     * A null from the module throws here, so get never returns null.
     */
    public static ShopCategoryViewModel2 provideShopCategoryModel(ShopCategoryModule module,
                                                                  DataController productsProvider,
                                                                  PackagesRepository database,
                                                                  BillingSystem billingSystem) {
        // The productsProvider parameter is an already-resolved DataController, not a provider.
        // Arguments reach the module unchanged in the order DataController, repository, billing
        // system.
        return Preconditions.checkNotNullFromProvides(module.createShopCategoryRepository(productsProvider, database, billingSystem));
    }

    @Override
    public ShopCategoryViewModel2 get() {
        // Each call resolves all three providers afresh, so the result is only shared if the
        // providers are scoped.
        return provideShopCategoryModel(
                module,
                productProvider.get(),
                databaseProvider.get(),
                billingProvider.get()
        );
    }
}
