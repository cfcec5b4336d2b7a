/*
 * Drives the discount dialog. On attach it starts the offer, streams the remaining time to the
 * view and resets the product-package-viewed flag. On detach it drops that time subscription. Shop
 * clicks and errors go to the router. A purchase listener registered at construction asks an
 * attached view to close when a pack purchase result arrives.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.collectiondiscount

import com.rentania.mpuzzle.android.billing.BillingSystem
import com.rentania.mpuzzle.android.billing.BillingSystem.OnProductCallback
import com.rentania.mpuzzle.android.constansts.GamePreferences
import com.rentania.mpuzzle.android.game.fragments.ViewAttacher
import com.rentania.mpuzzle.android.game.fragments.offers.NonPayedDiscountOfferManager

class CollectionDiscountPresenterImpl(
    private val router: CollectionDiscountRouter,
    private val nonPayedDiscountOfferManager: NonPayedDiscountOfferManager,
    private val billingSystem: BillingSystem,
    private val appSettings: GamePreferences
) : ViewAttacher<CollectionDiscountView>(), CollectionDiscountPresenter {

    private val disposables = io.reactivex.disposables.CompositeDisposable()

    init {
        // Registration happens at construction, so purchase results can arrive before any view is
        // attached. For that reason, closeOnPurchase checks hasView.
        subscribeToPurchases()
    }

    private fun subscribeToPurchases() {
        billingSystem.purchase(
            "packdiscount",
            PackPurchaseListener()
        )
    }

    private fun closeOnPurchase() {
        if (hasView()) {
            view.closeWithError()
        }
    }

    private fun startTimer() {
        // Each emitted value updates the ribbon. A value of zero or below also tells the view the
        // offer has ended.
        disposables.add(nonPayedDiscountOfferManager.getRemainingTimeObservable().subscribe { time ->
            view.updateTimer(time)
            if (time <= 0L) {
                view.timerFinished()
            }
        })
    }

    override fun attachView(view: CollectionDiscountView) {
        super.attachView(view)
        nonPayedDiscountOfferManager.startOffer()
        startTimer()
        appSettings.setProductPackageWasViewed(false)
    }

    override fun showError(message: String) {
        router.showError(message)
    }

    override fun onShopClicked() {
        router.navigateToShop()
    }

    override fun onStart() {
        if (nonPayedDiscountOfferManager.isExpired()) {
            view.timerFinished()
        }
    }

    override fun detachView() {
        super.detachView()
        // clear() disposes the timer subscription but leaves the container usable for the next
        // attach.
        disposables.clear()
    }

    private inner class PackPurchaseListener : OnProductCallback {
        override fun onResult(sku: String) {
            closeOnPurchase()
        }
    }

}
