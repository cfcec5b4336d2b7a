/*
 * Builds the collection discount dialog's presenter by hand from services the caller provides. The
 * module only wires the navigator, offer manager, billing system and preferences together and
 * keeps no state, so each call yields a new presenter.
 */
package app.di.collection

import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.billing.BillingSystem
import com.rentania.mpuzzle.android.constansts.GamePreferences
import com.rentania.mpuzzle.android.game.fragments.dialog.collectiondiscount.CollectionDiscountPresenter
import com.rentania.mpuzzle.android.game.fragments.dialog.collectiondiscount.CollectionDiscountPresenterImpl
import com.rentania.mpuzzle.android.game.fragments.dialog.collectiondiscount.CollectionDiscountRouterImpl
import com.rentania.mpuzzle.android.game.fragments.offers.NonPayedDiscountOfferManager

class CollectionDiscountModule {
    fun createPresenter(
            navigationListener: AppNavigator,
            nonPayedDiscountOfferManager: NonPayedDiscountOfferManager,
            billingSystem: BillingSystem,
            appSettings: GamePreferences
    ): CollectionDiscountPresenter {
        // The navigator is wrapped in a router first, so the presenter never receives it directly.
        return CollectionDiscountPresenterImpl(
                CollectionDiscountRouterImpl(navigationListener),
                nonPayedDiscountOfferManager,
                billingSystem,
                appSettings)
    }
}
