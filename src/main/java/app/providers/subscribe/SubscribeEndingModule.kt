/*
 * Supplies the parts of the subscription-ending dialog: a product loader, a router, and a
 * presenter built from those two. The fragment manager and location passed to the constructor are
 * used only by the router. The presenter takes the router and loader as arguments, so
 * provideEndingRouter and provideLoader must run before provideEndingPresenter.
 */
package app.providers.subscribe

import androidx.fragment.app.FragmentManager
import analytics.Location2
import data.DataController
import com.rentania.mpuzzle.android.NavigationActions
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.billing.BillingSystem
import com.rentania.mpuzzle.android.game.fragments.dialog.subscribe.ending.SubscribeEndingPresenter
import com.rentania.mpuzzle.android.game.fragments.dialog.subscribe.ending.SubscribeEndingPresenterImpl
import com.rentania.mpuzzle.android.game.fragments.dialog.subscribe.ending.SubscribeEndingRouter
import com.rentania.mpuzzle.android.game.fragments.dialog.subscribe.ending.SubscribeEndingRouterImpl
import com.rentania.mpuzzle.android.game.fragments.product.ProductLoader
import com.rentania.mpuzzle.android.game.fragments.product.ProductLoaderImpl
import com.rentania.mpuzzle.android.market.api.PurchaseManager

class SubscribeEndingModule(
    private val fragmentManager: FragmentManager,
    private val location: Location2
) {

    fun provideLoader(dataController: DataController): ProductLoader {
        // The purchase manager comes from PurchaseManager.getInstance() and is not injected, so
        // callers cannot substitute their own.
        return ProductLoaderImpl(PurchaseManager.getInstance(), dataController)
    }

    fun provideEndingPresenter(
        subscribeEndingRouter: SubscribeEndingRouter,
        loader: ProductLoader
    ): SubscribeEndingPresenter {
        return SubscribeEndingPresenterImpl(subscribeEndingRouter, loader)
    }

    fun provideEndingRouter(
        navigation: AppNavigator,
        billingSystem: BillingSystem,
        coinsRouter: NavigationActions
    ): SubscribeEndingRouter {
        // Combines the caller's navigation and billing services with the fragmentManager and
        // location held by this module.
        return SubscribeEndingRouterImpl(navigation, billingSystem, fragmentManager, location, coinsRouter)
    }
}
