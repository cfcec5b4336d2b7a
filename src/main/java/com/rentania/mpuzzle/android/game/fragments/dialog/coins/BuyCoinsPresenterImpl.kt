/*
 * Drives the buy-coins dialog. On attach it subscribes to the billing system's coin packs, turns
 * them into list items, trims and sorts them, and pushes them to the view. It then asks the offers
 * settings whether the no-ads offer is on. If it is, it fetches that product, republishes the list
 * with it first, and watches for no-ads being bought so it can publish the packs alone. Every
 * subscription goes into one CompositeDisposable that attachView creates and detachView disposes.
 * Taps and the rewarded ad become router, billing and coins calls.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.coins

import app.errors.FilteringErrorConsumer
import app.user.RewardCalculator
import analytics.AnalyticsManager
import com.rentania.mpuzzle.android.billing.BillingSystem
import com.rentania.mpuzzle.android.billing.ProductDetails
import com.rentania.mpuzzle.android.billing.RequestProductsException
import com.rentania.mpuzzle.android.game.fragments.ViewAttacher
import com.rentania.mpuzzle.android.game.fragments.offers.OffersSettings
import com.rentania.mpuzzle.android.user.coins.CoinsManager
import com.rentania.mpuzzle.android.user.coins.CoinsPack
import com.rentania.mpuzzle.android.user.coins.LevelRules
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import vip.VipAccountStorage
import reward.PlayAction
import reward.PlayMode
import reward.RewardInfo

class BuyCoinsPresenterImpl(
        private val router: BuyCoinsRouter,
        private val billingSystem: BillingSystem,
        private val offersManager: OffersSettings,
        private val rewardCalculator: RewardCalculator
) : ViewAttacher<BuyCoinsView>(), BuyCoinsPresenter {

    private val coinsPopupReward = RewardInfo(PlayAction.COINS, PlayMode.COINS_POPUP)

    /**
     * Computed once at construction, so the free item's count and the ad reward stay fixed for
     * this presenter's life.
     */
    private val coinsReward = rewardCalculator.createReward(LevelRules.startingCoins)

    /**
     * Null before attach and after detach, so the ?.add calls then keep no new subscriptions.
     */
    private var disposables: CompositeDisposable? = null

    /**
     * Set by onAdShown and sent with the remove-ads analytics event; nothing resets it.
     */
    private var adShown: Boolean = false

    override fun attachView(buyCoinsView: BuyCoinsView) {
        super.attachView(buyCoinsView)
        // A fresh container on each attach, so a detach followed by an attach starts with no old
        // subscriptions.
        disposables = CompositeDisposable().also {
            it.add(billingSystem.coinsItems
                .subscribe { coins -> onCoinsPacksLoaded(coins) })
        }
    }

    private fun onCoinsPacksLoaded(coinsPacks: List<CoinsPack>) {
        val coinsItems: List<BankCoinsItem> = coinsPacks.map { mapCoinsPack(it) }
        val items = buildCoinsItems(coinsItems)
        // The packs are shown at once; loadProducts may publish the list a second time with the
        // no-ads item added.
        view.onCoinsLoaded(items)
        loadProducts(items)
    }

    override fun onAdShown() {
        adShown = true
        CoinsManager.getInstance().addRewardedVideo(coinsReward.ratio)
        // The dialog is dismissed before the router shows the reward screen.
        view.dismiss()
        router.showCoinsReward(coinsReward, coinsPopupReward)
    }

    // Puts the no-ads product in front of the coin packs when that offer is enabled
    private fun loadProducts(items: List<BankCoinsItem>) {
        // The requests run on the io scheduler and results reach the view on the main thread.
        // Errors go to a FilteringErrorConsumer built for RequestProductsException.
        disposables?.add(offersManager.getNoAdsObservable()
                .flatMapMaybe { noAdsEnabled ->
                    if (noAdsEnabled) {
                        billingSystem.getProductDetails("full_application").toMaybe()
                    } else {
                        // With the offer off, the empty Maybe means the subscriber never runs and
                        // the view keeps the packs-only list.
                        Maybe.empty<ProductDetails>()
                    }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { productItemInfo ->
                    val item = mapProductItem(productItemInfo)
                    // Copies items so that inserting at index 0 leaves the packs-only list
                    // unchanged for subscribeNoAdsFilter.
                    val list = items.toMutableList()
                    list.add(0, item)
                    view.onCoinsLoaded(list.toList())
                    subscribeNoAdsFilter(item, items)
                }, FilteringErrorConsumer(RequestProductsException::class.java)))
    }

    /**
     * The product's description fills the count text, and it never has a discount.
     */
    private fun mapProductItem(productItemInfo: ProductDetails) = BankCoinsItem(
            id = productItemInfo.id,
            count = productItemInfo.description,
            discount = null,
            price = productItemInfo.price
    )

    private fun mapCoinsPack(coinsPack: CoinsPack) = BankCoinsItem(
            id = coinsPack.id,
            count = coinsPack.count,
            discount = coinsPack.discount,
            price = coinsPack.price
    )

    // Keeps the first five packs and adds a free coins item for non-VIP users
    private fun buildCoinsItems(coinsItems: List<BankCoinsItem>): List<BankCoinsItem> {
        // Example: seven packs for a non-VIP user with a reward count of 50 keep the first five,
        // plus a free item showing "50", giving six items. With fewer than five packs, all of them
        // are kept.
        val newCoinsItems = ArrayList<BankCoinsItem>(coinsItems.take(5))
        if (!VipAccountStorage.getInstance().isVip) {
            val count = coinsReward.count
            // A reward count of zero or less adds no free item, even for non-VIP users.
            if (count > 0) {
                val freeItem = BankCoinsItem.createFreeItem().apply { this.count = count.toString() }
                newCoinsItems.add(freeItem)
            }
        }
        return sortCoinsItems(newCoinsItems)
    }

    private fun sortCoinsItems(coinsItems: List<BankCoinsItem>): List<BankCoinsItem> {
        return coinsItems.sortedWith(Comparator { lhs, rhs -> compareCoinsItems(lhs, rhs) })
    }

    // Full-application items keep their place; free items go after paid ones
    private fun compareCoinsItems(lhs: BankCoinsItem, rhs: BankCoinsItem): Int {
        return if (lhs.isFullApplication() || rhs.isFullApplication()) {
            0
        } else if (lhs.isFree() && !rhs.isFree()) {
            1
        } else if (!lhs.isFree() && rhs.isFree()) {
            -1
        } else {
            // Two paid items, or two free items, fall back to BankCoinsItem's own compareTo.
            lhs.compareTo(rhs)
        }
    }

    override fun detachView() {
        super.detachView()
        // Disposing ends the coin, product and no-ads subscriptions together.
        disposables?.dispose()
        disposables = null
    }

    override fun onCoinsItemClicked(bankCoinsItem: BankCoinsItem) {
        // Free items open the reward info, the full-application item goes to the router's offers
        // call, and any other item goes to showPurchaseError with its id.
        if (bankCoinsItem.isFreeItem()) {
            router.openRewardInfo(coinsPopupReward)
        } else if (bankCoinsItem.isFullApplication()) {
            router.openOffers()
        } else {
            showPurchaseError(bankCoinsItem.id)
        }
    }

    private fun showPurchaseError(productId: String) {
        billingSystem.consume(productId)
        view.dismiss()
    }

    // Removes the no-ads item from the list once no-ads has been bought
    private fun subscribeNoAdsFilter(coinsItem: BankCoinsItem?, coinsPacks: List<BankCoinsItem>) {
        disposables?.add(offersManager.observeNoAds()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { boughtNoAds ->
                    if (boughtNoAds && coinsItem != null) {
                        // coinsPacks is the list loadProducts passed in without the no-ads item,
                        // so the republished list shows the packs alone.
                        val items = coinsPacks.toMutableList()
                        if (items.contains(coinsItem)) {
                            items.remove(coinsItem)
                        }
                        view.onCoinsLoaded(items.toList())
                    }
                })
    }

    override fun onRemoveAdsClicked() {
        // Reports whether a rewarded ad has been shown during this presenter's life.
        AnalyticsManager.getInstance().rewardedVideoOffer(adShown)
    }

}
