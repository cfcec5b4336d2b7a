/*
 * Builds the parts of a shop list screen: a force-update status provider, a data source, an action
 * handler, a product loader, shop constants, and a presenter that takes all of them. The fragment
 * and request code given at construction are shared state. The request code goes only into the
 * presenter, and the fragment only into the product loader. Each create method returns a new
 * object, so callers build the other parts first and then pass them to createPresenter.
 */
package app.di.factories

import androidx.fragment.app.Fragment
import data.DataController
import com.rentania.mpuzzle.android.activities.MainActivity
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.billing.BillingSystem
import com.rentania.mpuzzle.android.constansts.GamePreferences
import com.rentania.mpuzzle.android.game.fragments.branedor.BraneDorManager
import com.rentania.mpuzzle.android.game.fragments.daily.DailyRouter
import com.rentania.mpuzzle.android.game.fragments.offers.OffersSettings
import com.rentania.mpuzzle.android.game.fragments.shop.list.ShopForceUpdateProviderImpl
import com.rentania.mpuzzle.android.game.fragments.shop.list.ShopListActionHandler
import com.rentania.mpuzzle.android.game.fragments.shop.list.ShopListDataSource
import com.rentania.mpuzzle.android.game.fragments.shop.list.ShopListDataSourceImpl
import com.rentania.mpuzzle.android.game.fragments.shop.list.ShopListFactory as ShopListManager
import com.rentania.mpuzzle.android.game.fragments.shop.list.ShopListPresenter
import com.rentania.mpuzzle.android.game.fragments.shop.list.ShopListProductLoaderImpl
import com.rentania.mpuzzle.android.game.fragments.shop.list.ShopListStatus
import com.rentania.mpuzzle.android.game.fragments.shop.list.ShopListRouter
import com.rentania.mpuzzle.android.game.fragments.shop.list.ShopSearchContract
import com.rentania.mpuzzle.android.game.fragments.shop.list.ShopView
import com.rentania.mpuzzle.android.market.api.PurchaseManager as MarketApi
import com.rentania.mpuzzle.android.market.downloader.PurchaseManager
import com.rentania.mpuzzle.database.PackagesRepository
import app.ads.mopub.MopubAdApi
import app.level.LevelManager
import app.user.PuzzleAccessChecker
import app.activity.MainActivityWrapper
import shop.ShopConstants
import shop.ShopConstantsImpl

class ShopListFactory(private val fragment:Fragment,private val requestCode:Int) {


    fun createForceUpdateProvider(mainActivity:MainActivity):ShopListStatus{
        return ShopForceUpdateProviderImpl(mainActivity)
    }
    fun createPresenter(mainActivity:MainActivity,shopListRepository:ShopListDataSource,
    shopListRouter:ShopListRouter,shopListProductLoader: ShopView
                        ,shopForceUpdateProvider: ShopListStatus,subscribeProvider: ShopConstants
                        ,downloadManager: PurchaseManager,billingSystem: BillingSystem,conversationOfferManager: BraneDorManager,
    appSettings:GamePreferences
                        ,offersManager: OffersSettings,shopListManager:ShopListManager): ShopSearchContract {
        // The presenter gets the activity only through a MainActivityWrapper, together with the
        // constructor's request code. The remaining arguments pass through in the order shown
        // here, which is not the order of this method's parameters.
        return ShopListPresenter(requestCode,shopListRepository,shopListRouter,shopListProductLoader,shopForceUpdateProvider,
                MainActivityWrapper(mainActivity),subscribeProvider,downloadManager,billingSystem,conversationOfferManager,
        appSettings,offersManager,shopListManager)
    }
    fun createProductLoader(mainActivity:MainActivity,packagesRepository: PackagesRepository,
    downloadManager: PurchaseManager,billingSystem: BillingSystem): ShopView {
        // The fragment held by this factory is added here. The constructor's argument order
        // (activity, billing, fragment, repository, download manager) differs from this method's
        // parameter order.
        return ShopListProductLoaderImpl(mainActivity,billingSystem,fragment,packagesRepository,downloadManager)
    }
    fun createDataSource(dataController: DataController,offersManager: OffersSettings):ShopListDataSource{
        // Market access is fetched through MarketApi.getInstance() and is not taken as a
        // parameter.
        return ShopListDataSourceImpl(MarketApi.getInstance(),dataController,offersManager)
    }
    fun createActionHandler(navigationListener: AppNavigator, mainActivity: MainActivity, packagesRepository: PackagesRepository,
                            levelManager:LevelManager,dailyRouter: DailyRouter): ShopListRouter? {
        // The values after the activity are fixed to "MainList" and 0, so callers cannot change
        // them through this factory.
        return ShopListActionHandler(navigationListener,
        mainActivity, "MainList", 0, packagesRepository, levelManager,dailyRouter)
    }




    fun createShopConstants(appSettings: GamePreferences,adProvider: MopubAdApi,subscribeManager: PuzzleAccessChecker): ShopConstants {
        // hasAnyAccess() is read once, and only its Boolean result is passed in, so this argument
        // does not follow later changes in access.
        return ShopConstantsImpl(appSettings,adProvider,subscribeManager.hasAnyAccess())
    }
}
