/*
 * Factory for the buy-coins screen: the fragment given to the constructor is stored for the
 * router, and the presenter is built from the router and from billing, offers and reward
 * dependencies supplied by the caller.
 */
package di.coins

import androidx.fragment.app.Fragment
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.billing.BillingSystem
import com.rentania.mpuzzle.android.game.fragments.dialog.coins.BuyCoinsPresenter
import com.rentania.mpuzzle.android.game.fragments.dialog.coins.BuyCoinsPresenterImpl
import com.rentania.mpuzzle.android.game.fragments.dialog.coins.BuyCoinsRouter
import com.rentania.mpuzzle.android.game.fragments.dialog.coins.FragmentBuyCoinsRouter
import com.rentania.mpuzzle.android.game.fragments.offers.OffersSettings
import app.user.RewardCalculator

class CoinsModule(private val fragment: Fragment) {
    /**
     * Returns a new BuyCoinsPresenterImpl on each call; arguments are passed through in the same
     * order.
     */
    fun createPresenter(
        router: BuyCoinsRouter,
        billingSystem: BillingSystem,
        offersManager: OffersSettings,
        rewardCalculator: RewardCalculator
    ): BuyCoinsPresenter = BuyCoinsPresenterImpl(
        router,
        billingSystem,
        offersManager,
        rewardCalculator
    )

    /**
     * Binds the module's fragment and the given navigator into a FragmentBuyCoinsRouter.
     */
    fun createRouter(navigationListener: AppNavigator): BuyCoinsRouter {
        return FragmentBuyCoinsRouter(fragment, navigationListener)
    }
}
