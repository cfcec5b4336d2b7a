/*
 * Drives the no-ads offer dialog from an OffersSettings, an OffersManager and a BillingSystem.
 * Every attachView records the shown time and registers a billing callback for the
 * "full_application" product. That callback closes the view with an error only while a view is
 * attached, since it may fire after detach. Each action is a single call: purchaseNoAds goes to
 * the billing system, and dismissOffer passes false to the settings.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.noadspack

import com.rentania.mpuzzle.android.billing.BillingSystem
import com.rentania.mpuzzle.android.game.fragments.ViewAttacher
import com.rentania.mpuzzle.android.game.fragments.offers.OffersManager
import com.rentania.mpuzzle.android.game.fragments.offers.OffersSettings
import app.net.requests.EmptyPayload
import com.squareup.otto.Subscribe

class NoAdsPackPresenterImpl(
        private val offersManager: OffersSettings,
        private val noAdsOfferManager: OffersManager,
        private val billingSystem: BillingSystem
) : ViewAttacher<NoAdsPackView>(), NoAdsPackPresenter {

    private fun subscribeToPurchaseErrors() {
        billingSystem.purchase("full_application", object : BillingSystem.OnProductCallback {
            override fun onResult(productId: String) {
                if (hasView())
                    view.closeWithError()
            }
        })
    }

    override fun attachView(newView: NoAdsPackView) {
        super.attachView(newView)
        noAdsOfferManager.saveShownTime()
        subscribeToPurchaseErrors()
    }

    override fun purchaseNoAds() {
        billingSystem.rejectPurchase("full_application")
    }

    override fun dismissOffer() {
        offersManager.setNoAds(false)
    }

    @Subscribe
    fun onPurchaseError(empty: EmptyPayload) {
    }
}
