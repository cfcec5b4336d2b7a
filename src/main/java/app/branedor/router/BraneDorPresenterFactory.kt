/*
 * Builds BraneDor presenters from an offer state and an offer kind, both fixed when the factory is
 * made, plus four services supplied at each call.
 */
package app.branedor.router

import com.rentania.mpuzzle.android.billing.BillingSystem
import com.rentania.mpuzzle.android.entities.ShopOffer
import com.rentania.mpuzzle.android.game.fragments.branedor.BraneDorManager
import com.rentania.mpuzzle.android.game.fragments.branedor.BraneDorPresenter
import com.rentania.mpuzzle.android.game.fragments.branedor.BraneDorPresenterImpl
import com.rentania.mpuzzle.android.game.fragments.offers.big.BigOfferManager
import data.DataController
import app.offers.OfferSystemState

/**
 * Both values are captured once, so every presenter made by one factory gets the same offer state
 * and offer kind.
 */
class BraneDorPresenterFactory(
    private val offerSystemState: OfferSystemState,
    private val offerType: ShopOffer.OfferKind
) {

    /**
     * Returns a new BraneDorPresenterImpl on each call; no instance is cached or reused.
     */
    fun createPresenter(
        billingSystem: BillingSystem,
        dataController: DataController,
        braneDorManager: BraneDorManager,
        bigOfferManager: BigOfferManager,
    ): BraneDorPresenter {
        // Constructor argument order must match BraneDorPresenterImpl; the two stored
        // values go last.
        return BraneDorPresenterImpl(
            billingSystem,
            dataController,
            braneDorManager,
            bigOfferManager,
            offerSystemState,
            offerType
        )
    }
}
