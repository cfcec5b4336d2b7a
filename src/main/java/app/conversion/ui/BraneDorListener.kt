/*
 * Callback interface that receives offer tab state updates and the remaining time for a timer.
 */
package app.conversion.ui

import com.rentania.mpuzzle.android.entities.ShopOffer
import app.offers.OfferSystemState

interface BraneDorListener {

    fun updateBraneDorTab(offerType: ShopOffer.OfferKind?, state: OfferSystemState)

    fun updateBraneDorTimer(leftTime: Long)
}
