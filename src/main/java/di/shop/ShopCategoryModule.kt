/*
 * Builds the shop category screen's collaborators, combining values fixed at construction with
 * dependencies passed into each factory. The repository, router, product loader, force-update
 * provider and subscribe provider are built first. They are then handed to
 * createShopCategoryPresenter, which combines them with the category values. Each factory returns
 * the interface type and picks the concrete class, so other implementations can be swapped in
 * here. The module keeps none of the objects it creates, so every call produces a new instance.
 */
package di.shop

import androidx.fragment.app.Fragment
import app.ads.mopub.MopubAdApi
import app.level.LevelManager
import app.user.PuzzleAccessChecker
import com.rentania.mpuzzle.android.activities.MainActivity
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.billing.BillingSystem
import com.rentania.mpuzzle.android.constansts.GamePreferences
import com.rentania.mpuzzle.android.game.fragments.daily.DailyRouter
import com.rentania.mpuzzle.android.game.fragments.offers.OffersSettings
import com.rentania.mpuzzle.android.game.fragments.shop.category.ShopCategoryPresenter
import com.rentania.mpuzzle.android.game.fragments.shop.category.ShopCategoryTab
import com.rentania.mpuzzle.android.game.fragments.shop.category.ShopCategoryContract
import com.rentania.mpuzzle.android.game.fragments.shop.category.ShopCategoryViewModel
import com.rentania.mpuzzle.android.game.fragments.shop.category.ShopCategoryViewModel2
import com.rentania.mpuzzle.android.game.fragments.shop.list.ShopForceUpdateProviderImpl
import com.rentania.mpuzzle.android.game.fragments.shop.list.ShopListActionHandler
import com.rentania.mpuzzle.android.game.fragments.shop.list.ShopListFactory
import com.rentania.mpuzzle.android.game.fragments.shop.list.ShopListProductLoaderImpl
import com.rentania.mpuzzle.android.game.fragments.shop.list.ShopListStatus
import com.rentania.mpuzzle.android.game.fragments.shop.list.ShopListRouter
import com.rentania.mpuzzle.android.game.fragments.shop.list.ShopView
import com.rentania.mpuzzle.android.market.api.PurchaseManager
import com.rentania.mpuzzle.android.market.downloader.PurchaseManager as DownloadManager
import com.rentania.mpuzzle.database.PackagesRepository
import data.DataController
import app.activity.MainActivityWrapper
import shop.ShopConstants
import shop.ShopConstantsImpl

/**
 * The category name, icon, key and shopCategoryType reach only the presenter. place reaches only
 * the router, and fragment only the product loader. sourceId goes to both the presenter and the
 * router.
 */
class ShopCategoryModule(
    private val fragment: Fragment,
    private val place: String,
    private val sourceId: Int,
    private val categoryName: String?,
    private val categoryIcon: String?,
    private val categoryKey: String?,
    private val shopCategoryType: ShopCategoryTab
) {

    /**
     * The category name, icon and key may be null and are passed on unchanged. A new
     * MainActivityWrapper is built from the activity on every call rather than injected.
     */
    fun createShopCategoryPresenter(
        mainActivity: MainActivity,
        shopCategoryRepository: ShopCategoryViewModel2,
        shopListRouter: ShopListRouter,
        shopListProductLoader: ShopView,
        shopForceUpdateProvider: ShopListStatus,
        downloadManager: DownloadManager,
        billingSystem: BillingSystem,
        subscribeProvider: ShopConstants,
        offersManager: OffersSettings,
        shopListManager: ShopListFactory
    ): ShopCategoryContract {
        // Arguments are positional, so their order must match ShopCategoryPresenter's constructor.
        // The module's own category values come first, followed by the injected collaborators.
        return ShopCategoryPresenter(
            categoryName, categoryIcon, categoryKey, sourceId, shopCategoryType,
            shopCategoryRepository, shopListRouter, shopListProductLoader, shopForceUpdateProvider,
            MainActivityWrapper(mainActivity), downloadManager, billingSystem,
            subscribeProvider, offersManager,
            shopListManager
        )
    }

    fun createShopCategoryRepository(
        dataController: DataController,
        packagesRepository: PackagesRepository,
        billingSystem: BillingSystem
    ): ShopCategoryViewModel2 {
        // This uses the PurchaseManager singleton from market.api, which differs from the
        // downloader PurchaseManager that is imported here as DownloadManager.
        return ShopCategoryViewModel(
            PurchaseManager.getInstance(),
            dataController,
            billingSystem,
            packagesRepository
        )
    }

    fun createShopListRouter(
        navigationListener: AppNavigator,
        packagesRepository: PackagesRepository,
        mainActivity: MainActivity,
        levelManager: LevelManager,
        dailyRouter: DailyRouter
    ): ShopListRouter {
        // The module's place and sourceId are inserted between the activity and the repository, in
        // that positional order.
        return ShopListActionHandler(
            navigationListener, mainActivity, place, sourceId,
            packagesRepository, levelManager,
            dailyRouter
        )
    }

    fun createShopForceUpdateProvider(
        mainActivity: MainActivity
    ): ShopListStatus {
        return ShopForceUpdateProviderImpl(mainActivity)
    }

    fun createShopListProductLoader(
        mainActivity: MainActivity,
        packagesRepository: PackagesRepository,
        downloadManager: DownloadManager,
        billingSystem: BillingSystem
    ): ShopView {
        // The product loader is the only object that receives the module's Fragment, placed third
        // among its arguments.
        return ShopListProductLoaderImpl(
            mainActivity, billingSystem, fragment,
            packagesRepository, downloadManager
        )
    }

    fun createSubscribeProvider(
        appSettings: GamePreferences,
        adProvider: MopubAdApi,
        subscribeManager: PuzzleAccessChecker
    ): ShopConstants {
        // It passes the value that getSubscriptionState() returns at creation time, not the
        // subscribe checker itself.
        return ShopConstantsImpl(
            appSettings, adProvider,
            subscribeManager.getSubscriptionState()
        )
    }
}
