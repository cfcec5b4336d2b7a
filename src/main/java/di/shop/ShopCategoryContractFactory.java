/*
 * Builds the shop category screen's ShopCategoryContract from ten inputs. The constructor and
 * create only store the module and ten providers. get resolves each provider and passes the values
 * to the static provideShopCategory, which forwards them unchanged to the module's
 * createShopCategoryPresenter and rejects a null result. Five of the input types, ShopView,
 * ShopListRouter, ShopListStatus, ShopConstants and ShopCategoryViewModel2, are exactly what the
 * sibling factories in this package return, so this factory sits at the top of that chain. No
 * instance is kept between calls.
 */
package di.shop;

import shop.ShopConstants;
import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.billing.BillingSystem;
import com.rentania.mpuzzle.android.game.fragments.offers.OffersSettings;
import com.rentania.mpuzzle.android.game.fragments.shop.category.ShopCategoryContract;
import com.rentania.mpuzzle.android.game.fragments.shop.category.ShopCategoryViewModel2;
import com.rentania.mpuzzle.android.game.fragments.shop.list.ShopListFactory;
import com.rentania.mpuzzle.android.game.fragments.shop.list.ShopListStatus;
import com.rentania.mpuzzle.android.game.fragments.shop.list.ShopListRouter;
import com.rentania.mpuzzle.android.game.fragments.shop.list.ShopView;
import com.rentania.mpuzzle.android.market.downloader.PurchaseManager;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Gathers ten dependencies and hands them to the module to build the category view. Field names do
 * not match their types in several places (listPresenterProvider holds ShopView, listItemProvider
 * holds ShopListStatus, analyticsProvider holds ShopConstants), so match by type, not by name.
 */
public final class ShopCategoryContractFactory implements Provider {

    /**
     * Every factory in this package holds a ShopCategoryModule as the object that actually
     * constructs each piece, and this class never builds anything itself.
     */
    private final ShopCategoryModule module;
    /**
     * MainActivity is also an input of ShopListRouterFactory, ShopListStatusFactory and
     * ShopViewFactory.
     */
    private final Provider<MainActivity> activityProvider;
    /**
     * This is the module's second argument, and its type is what ShopCategoryViewModel2Factory.get
     * produces from a DataController, a repository and a billing system.
     */
    private final Provider<ShopCategoryViewModel2> categoryProvider;
    /**
     * This type is produced by ShopListRouterFactory from a navigator, a repository, the activity,
     * a level manager and a daily router.
     */
    private final Provider<ShopListRouter> listProvider;
    private final Provider<ShopView> listPresenterProvider;
    private final Provider<ShopListStatus> listItemProvider;
    /**
     * PurchaseManager and BillingSystem are also inputs of ShopViewFactory, so the list view and
     * this screen take the same dependency types.
     */
    private final Provider<PurchaseManager> downloaderProvider;
    private final Provider<BillingSystem> billingProvider;
    /**
     * This type is produced by ShopConstantsFactory and is the eighth argument handed to
     * createShopCategoryPresenter.
     */
    private final Provider<ShopConstants> analyticsProvider;
    private final Provider<OffersSettings> offersProvider;
    /**
     * ShopListFactory is the last argument. Adding an input means extending the fields,
     * constructor, create, provideShopCategory and get together, keeping one order across all
     * five.
     */
    private final Provider<ShopListFactory> shopListProvider;

    /**
     * Arguments are stored in the same order the module method expects; reordering two providers
     * of the same kind would still compile only if their types match, so keep the type order.
     */
    public ShopCategoryContractFactory(ShopCategoryModule module,
                               Provider<MainActivity> activityProvider,
                               Provider<ShopCategoryViewModel2> categoryProvider,
                               Provider<ShopListRouter> listProvider,
                               Provider<ShopView> listPresenterProvider,
                               Provider<ShopListStatus> listItemProvider,
                               Provider<PurchaseManager> downloaderProvider,
                               Provider<BillingSystem> billingProvider,
                               Provider<ShopConstants> analyticsProvider,
                               Provider<OffersSettings> offersProvider,
                               Provider<ShopListFactory> shopListProvider) {
        // The constructor only stores references and calls no provider, so building the factory
        // never triggers construction of any dependency.
        this.module = module;
        this.activityProvider = activityProvider;
        this.categoryProvider = categoryProvider;
        this.listProvider = listProvider;
        this.listPresenterProvider = listPresenterProvider;
        this.listItemProvider = listItemProvider;
        this.downloaderProvider = downloaderProvider;
        this.billingProvider = billingProvider;
        this.analyticsProvider = analyticsProvider;
        this.offersProvider = offersProvider;
        this.shopListProvider = shopListProvider;
    }

    public static ShopCategoryContractFactory create(ShopCategoryModule module,
                                             Provider<MainActivity> activityProvider,
                                             Provider<ShopCategoryViewModel2> categoryProvider,
                                             Provider<ShopListRouter> listProvider,
                                             Provider<ShopView> listPresenterProvider,
                                             Provider<ShopListStatus> listItemProvider,
                                             Provider<PurchaseManager> downloaderProvider,
                                             Provider<BillingSystem> billingProvider,
                                             Provider<ShopConstants> analyticsProvider,
                                             Provider<OffersSettings> offersProvider,
                                             Provider<ShopListFactory> shopListProvider
    ) {
        // create delegates to the constructor with the same argument order, so both entry points
        // yield the same kind of factory.
        return new ShopCategoryContractFactory(
                module,
                activityProvider,
                categoryProvider,
                listProvider,
                listPresenterProvider,
                listItemProvider,
                downloaderProvider,
                billingProvider,
                analyticsProvider,
                offersProvider,
                shopListProvider
        );
    }

    /**
     * Parameter order here must match createShopCategoryPresenter exactly; every argument is
     * passed through unchanged and a null result throws.
     */
    public static ShopCategoryContract provideShopCategory(ShopCategoryModule module,
                                                       MainActivity activity,
                                                       ShopCategoryViewModel2 shopCategoryViewModel,
                                                       ShopListRouter shopListRouter,
                                                       ShopView listPresenterProvider,
                                                       ShopListStatus shopListStatus,
                                                       PurchaseManager purchaseManager,
                                                       BillingSystem billingSystem,
                                                       ShopConstants shopConstants,
                                                       OffersSettings offersSettings,
                                                       ShopListFactory shopListProvider) {
        // Preconditions.checkNotNullFromProvides throws NullPointerException when the module
        // returns null, so callers of get never see null. A non-null result is returned as is,
        // without wrapping.
        return Preconditions.checkNotNullFromProvides(
                module.createShopCategoryPresenter(
                        activity,
                        shopCategoryViewModel,
                        shopListRouter,
                        listPresenterProvider,
                        shopListStatus,
                        purchaseManager,
                        billingSystem,
                        shopConstants,
                        offersSettings,
                        shopListProvider
                )
        );
    }

    /**
     * Two get calls make two createShopCategoryPresenter calls, so any reuse has to come from the
     * module or from scoped providers.
     */
    @Override
    public ShopCategoryContract get() {
        // Each provider is asked once per get, in field order, so any provider with side effects
        // runs in that order every time a view is built.
        return provideShopCategory(
                module,
                activityProvider.get(),
                categoryProvider.get(),
                listProvider.get(),
                listPresenterProvider.get(),
                listItemProvider.get(),
                downloaderProvider.get(),
                billingProvider.get(),
                analyticsProvider.get(),
                offersProvider.get(),
                shopListProvider.get()
        );
    }
}
