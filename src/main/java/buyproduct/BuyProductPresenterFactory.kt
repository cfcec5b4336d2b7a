/*
 * Builds the presenter for the buy-product dialog by wiring two product loaders and a router
 * around the billing system and offers settings. The caller hands in the app-level services on
 * each createPresenter call. The factory keeps only the fragment, which it passes to the shop-list
 * loader.
 */
package buyproduct

import android.content.Context
import androidx.fragment.app.Fragment
import data.DataController
import analytics.Location2
import com.rentania.mpuzzle.android.NavigationActions
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.billing.BillingSystem
import com.rentania.mpuzzle.android.game.fragments.dialog.product.BuyProductPresenter
import com.rentania.mpuzzle.android.game.fragments.dialog.product.ProductDialogPresenter
import com.rentania.mpuzzle.android.game.fragments.dialog.product.ProductDialogRouterImpl
import com.rentania.mpuzzle.android.game.fragments.offers.OffersSettings
import com.rentania.mpuzzle.android.game.fragments.product.ProductLoaderImpl
import com.rentania.mpuzzle.android.game.fragments.shop.list.ShopListProductLoaderImpl
import com.rentania.mpuzzle.android.market.api.PurchaseManager as MarketApiClient
import com.rentania.mpuzzle.android.market.downloader.PurchaseManager
import com.rentania.mpuzzle.database.PackagesRepository

/**
 * The fragment is held for the factory's lifetime and reused by every presenter it creates.
 */
class BuyProductPresenterFactory(private val fragment: Fragment, productCode: String) {

    fun createPresenter(
        context: Context,
        dataController: DataController,
        coinsRouter: NavigationActions,
        navigationListener: AppNavigator,
        downloadManager: PurchaseManager,
        packageRepository: PackagesRepository,
        billingSystem: BillingSystem,
        offersManager: OffersSettings
    ): ProductDialogPresenter {
        // Reads product data through the market API client instance and the data controller.
        val productLoader = ProductLoaderImpl(
            MarketApiClient.getInstance(),
            dataController
        )
        val shopListLoader =
            ShopListProductLoaderImpl(
                context,
                billingSystem,
                fragment,
                packageRepository,
                downloadManager
            )

        // The router is fixed to the puzzle-pack view location from the analytics package and
        // routes coin actions through coinsRouter. Each call returns a new presenter with fresh
        // loaders.
        return BuyProductPresenter(
            ProductDialogRouterImpl(
                navigationListener,
                Location2.PuzzlePackView,
                coinsRouter
            ),
            productLoader,
            shopListLoader,
            billingSystem,
            offersManager
        )
    }
}
