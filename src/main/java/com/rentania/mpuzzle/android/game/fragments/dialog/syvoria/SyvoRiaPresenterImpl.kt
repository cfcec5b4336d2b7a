/*
 * Drives the boost-offer dialog, keeping its cards, the purchase in progress and a close flag in
 * the injected BoostDialogState, so they survive re-attaching a view. On attach, it closes at once
 * if a close is pending. Otherwise it subscribes to purchase results and either rebuilds the cards
 * from billing product details or redisplays the saved list. buyBoost records the chosen card as
 * the purchase in progress; a free card is applied immediately. For a paid card, a later purchase
 * result with a matching sku applies it. Applying a boost removes the card, unlocks the next ones
 * and, after the last card, closes the dialog 2.5 seconds later.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.syvoria

import analytics.AnalyticsManager
import com.rentania.mpuzzle.android.billing.BillingSystem
import com.rentania.mpuzzle.android.billing.ProductDetails
import com.rentania.mpuzzle.android.billing.Purchase
import com.rentania.mpuzzle.android.billing.RequestProductsException
import com.rentania.mpuzzle.android.collectevent.core.CollectEventController
import com.rentania.mpuzzle.android.game.fragments.ViewAttacher
import com.rentania.mpuzzle.cn.R
import com.rentania.utils.ResourceUtils
import app.errors.FilteringErrorConsumer
import java.util.concurrent.TimeUnit

class SyvoRiaPresenterImpl(
        private val collectEventManager: CollectEventController,
        private val billingSystem: BillingSystem,
        private val analyticsManager: AnalyticsManager,
        private val state: BoostDialogState
) : ViewAttacher<SyvoRiaView>(), SyvoRiaPresenter {

    override fun getState(): BoostDialogState = state

    /**
     * Taken from the event progress on attach and used to work out card multipliers.
     */
    private var collectedBoosts = 0
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    override fun attachView(view: SyvoRiaView) {
        super.attachView(view)
        // A close scheduled before the last detach lost its timer when detachView cleared
        // disposables, so the view closes immediately.
        if (state.dialogCloseScheduled) {
            this.view.close()
            return
        }
        collectedBoosts = collectEventManager.getProgress()
        disposables.add(billingSystem.purchaseObservable
                .subscribe { onPurchaseResult(it) })

        if (collectEventManager.skin == null) {
            showErrorAndClose("collect event skin is null")
        } else {
            this.view.setTitle(collectEventManager.getTimeProvider()?.purchase?.getText());
            // buildBoostItems appends to state.boostList, so a saved list is shown again instead
            // of reloading, which would add a second set.
            if (state.boostList.isEmpty()) {
                loadBoosts()
            } else {
                this.view?.displayBoosts(state.boostList)
            }
        }
    }

    override fun detachView() {
        super.detachView()
        // clear disposes every subscription, including a pending delayed close or button reveal.
        disposables.clear()
    }

    override fun onCardsAnimated() {
        if (!hasView()) return
        // Shows the extra buttons on the main thread one second after the cards finish animating.
        disposables.add(io.reactivex.Completable.complete()
                .delay(1L, TimeUnit.SECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe { showAdditionalButtonsDelayed() })
    }

    override fun playSound(tutsFileName: String? , closedByBackKey: Boolean) {
        if (tutsFileName.isNullOrEmpty()) return
        // Reports a dialog-closed analytics event with the event name; it does nothing for a null
        // or empty name.
        AnalyticsManager.getInstance().dialogClosed(tutsFileName, closedByBackKey, collectEventManager.getEventName())
    }

    override fun buyBoost(boostItem: BoostItem) {
        if (collectEventManager.isActive()) {
            view?.close()
            return
        }
        // Recorded before either branch, so applyBoostPurchase and onPurchaseCompleted know which
        // card is being bought.
        state.purchaseInProgress = boostItem
        if (boostItem.id == "free") {
            collectEventManager.reset()
            analyticsManager.bonusReceived()
            applyBoostPurchase()
        } else {
            billingSystem.rejectPurchase(boostItem.id)
        }
    }

    private fun loadBoosts() {
        val hasFreeBoost = collectEventManager.getCollectedItems().contains("free")
        // Counts the paid boosts left in the current cycle of 3. For example, with 4 boosts
        // collected, 4 % 3 is 1, so 2 are needed.
        val paidBoostsNeeded = ITEMS_REQUIRED_FOR_FREE_BOOST -
                collectedBoosts % ITEMS_REQUIRED_FOR_FREE_BOOST

        disposables.add(billingSystem.getProductDetailsMap(collectEventManager.getCollectedItems())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({
                    buildBoostItems(hasFreeBoost, paidBoostsNeeded, it)
                }, FilteringErrorConsumer(RequestProductsException::class.java, this::onLoadError)))
    }

    private fun buildBoostItems(hasFreeBoost: Boolean, paidBoostsNeeded: Int, it: Map<String, ProductDetails>) {
        // Card multipliers start two above the collected count. Only the first card is unblocked;
        // every later card, free one included, is blocked.
        val startCardIndex = collectedBoosts + 2
        if (it.entries.isEmpty()) {
            showErrorAndClose("billing entries loading error")
            return
        }
        // Example: with 4 collected, 2 needed and a free boost, the limiter is 1 and the lower
        // bound is 3 - 2 = 1. So only entry 1 becomes a card, with multiplier 6 and unblocked, and
        // the free card follows with multiplier 7 and blocked. Without the free boost, entries 1
        // and 2 become cards.
        val paidBoostsCountLimiter = if (hasFreeBoost) paidBoostsNeeded - 1 else paidBoostsNeeded
        // only entries inside the index window become cards; each added card takes the next index
        val nextCardIndex = it.entries.foldIndexed(startCardIndex) { index, cardCounter, skuEntry ->
            if (!(index > paidBoostsCountLimiter) && index >= ITEMS_REQUIRED_FOR_FREE_BOOST - paidBoostsNeeded) {
                state.boostList.add(BoostItem(
                        id = skuEntry.key,
                        price = skuEntry.value.price,
                        isBlocked = cardCounter != startCardIndex,
                        multiplier = cardCounter,
                        previousMultiplier = cardCounter - 1,
                        largeIcon = collectEventManager.skin!!.boostIcon.path,
                        smallIcon = collectEventManager.skin!!.eventProgressbarCurrency.path,
                        isFree = false
                ))
                cardCounter + 1
            } else {
                cardCounter
            }
        }
        if (hasFreeBoost) {
            state.boostList.add(BoostItem(
                    id = "free",
                    price = ResourceUtils.getInstance().getString(R.string.free),
                    isBlocked = nextCardIndex != startCardIndex,
                    multiplier = nextCardIndex,
                    previousMultiplier = nextCardIndex - 1,
                    largeIcon = collectEventManager.skin!!.boostIcon.path,
                    smallIcon = collectEventManager.skin!!.eventProgressbarCurrency.path,
                    isFree = true
            ))
        }
        view?.displayBoosts(state.boostList)
    }

    private fun onLoadError(throwable: Throwable) {
        showErrorAndClose(throwable.message)
    }

    private fun showAdditionalButtonsDelayed() {
        view.showAdditionalButtons()
    }

    private fun onPurchaseResult(purchase: Purchase?) {
        onPurchaseCompleted(purchase)
    }

    private fun onPurchaseCompleted(purchase: Purchase?) {
        state.purchaseInProgress?.let { inProgressPurchase ->
            purchase?.takeIf { it.sku == inProgressPurchase.id }?.let {
                applyBoostPurchase()
            }
        }
    }

    private fun showErrorAndClose(error: String?) {
        timber.log.Timber.e(error)
        view?.close()
    }

    private fun applyBoostPurchase() {
        // Counted before the bought card is removed, so 0 means the last card was just bought.
        val remainingBoosts = state.boostList.size - 1
        state.purchaseInProgress?.let { view?.onBoostBuyFinished(it.id) }
        if (remainingBoosts == 0) {
            scheduleClose()
        } else {
            view.moveUpCards()
        }
        //remove purchased item from data
        state.purchaseInProgress?.let {
            state.boostList.remove(it)
        }
        //update cards skin
        state.boostList.forEach {
            // Cards whose previousMultiplier equals the bought card's multiplier are the ones it
            // unlocks.
            if (it.previousMultiplier == state.purchaseInProgress!!.multiplier) {
                view.onBoostUnlocked(it.id)
            }
        }
        // Cleared last, because the steps above still read it.
        state.purchaseInProgress = null
    }

    private fun scheduleClose() {
        // The flag is set before the timer starts, so a view attached during the 2.5 seconds
        // closes at once in attachView.
        state.dialogCloseScheduled = true
        disposables.add(io.reactivex.Completable.complete()
                .delay(2500L, TimeUnit.MILLISECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe { closeView() })
    }

    private fun closeView() {
        view.close()
    }

    companion object {
        private const val ITEMS_REQUIRED_FOR_FREE_BOOST = 3;
    }
}
