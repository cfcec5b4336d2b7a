/*
 * Gets week, month and year subscription offers, builds display items for them, pushes their
 * prices to the subscribe view, and starts a store purchase for the chosen offer. On attach, a
 * state that was passed in or set earlier is shown at once. Otherwise store products and purchase
 * history are fetched together on an IO thread and combined into a new SubscribeState. Purchases
 * are routed through purchase, which closes the screen instead when MaintenanceManager reports
 * expired. detachView clears pending loads so that a later attach starts cleanly.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.subscribe

import analytics.SubscribeInfo
import app.errors.FilteringErrorConsumer
import com.rentania.mpuzzle.android.billing.BillingSystem
import com.rentania.mpuzzle.android.billing.ProductDetails
import com.rentania.mpuzzle.android.billing.ProductIds
import com.rentania.mpuzzle.android.billing.PurchaseHistoryItem
import com.rentania.mpuzzle.android.billing.QueryPurchaseHistoryException
import com.rentania.mpuzzle.android.constansts.GamePreferences
import com.rentania.mpuzzle.android.game.fragments.ViewAttacher
import com.rentania.utils.BillingUtils
import com.rentania.utils.maintenance.MaintenanceManager
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import app.rx.wrap

class SubscribePresenter(
    private val billingSystem: BillingSystem,
    private val subscriptionInteractor: SubscriptionsProvider,
    private val subscriptionItemFactory: SubscriptionItemFactory,
    private val appSettings: GamePreferences,
    private val router: SubscribeRouter,
    private val subscribeInfo: SubscribeInfo,
    subscribeState: SubscribeState?
) : ViewAttacher<SubscribeView>(), SubscribeContract {

    /**
     * Null means not loaded yet. A non-null value, whether from the constructor or
     * setSubscribeState, skips the network load on attach.
     */
    private var subscribeState: SubscribeState? = null
    private var disposables = CompositeDisposable()

    init {
        this.subscribeState = subscribeState
    }

    private fun updateCosts() {
        // Does nothing while the state is null, such as before the first load completes.
        val subscribeState = getSubscribeState()
        subscribeState?.let {
            view.updateWeekCost(it.weekSubscription)
            view.updateMonthCost(it.monthSubscription)
            view.updateAnnualCost(it.yearSubscription)
            view.initAgreement()
        }
    }

    @Throws(SubscribeException::class)
    private fun createSubscribeState(
        subscriptions: Map<String, ProductDetails>,
        subscriptionsHistory: List<PurchaseHistoryItem?>
    ): SubscribeState {
        // All three products must be present. Any missing one aborts with SubscribeException,
        // which ends the zipped load in an error.
        val week = subscriptions["subscription_1week"]
            ?: throw SubscribeException("No week subscription")
        val month = subscriptions[ProductIds.getSubscriptionMonthlyId()]
            ?: throw SubscribeException("No month subscription")
        val year = subscriptions["subscription_1year"]
            ?: throw SubscribeException("No year subscription")

        val isNewSubscriber = !appSettings.inSubscribeWasPurchased()
        // Holds the result of hasNoActiveSubscription, computed from the monthly product and the
        // purchase history.
        val isSubscribed = BillingUtils.hasNoActiveSubscription(month, subscriptionsHistory)

        // Worked cases: a new subscriber with isSubscribed true gets week REGULAR and month
        // ATTENTION. A new subscriber with isSubscribed false gets week ATTENTION and month null.
        // A non-new subscriber gets week null, with month still set by isSubscribed. The year item
        // always gets null.
        val weekFreemiumType = if (!isNewSubscriber) null
            else if (isSubscribed) SaleType.REGULAR else SaleType.ATTENTION
        val monthFreemiumType = if (isSubscribed) SaleType.ATTENTION else null

        return SubscribeState(
            subscriptionItemFactory.createItem(week, weekFreemiumType),
            subscriptionItemFactory.createItem(month, monthFreemiumType),
            subscriptionItemFactory.createItem(year, null))
    }

    private fun purchase(productId: String) {
        // When maintenance is expired the screen closes and no product request is made.
        if (MaintenanceManager.getInstance().isExpired) {
            router.close()
        }
        else {
            billingSystem.requestProductInfo(productId, subscribeInfo)
        }
    }

    override fun purchaseWeek() {
        purchase("subscription_1week")
    }

    override fun attachView(view: SubscribeView) {
        super.attachView(view)
        val state = getSubscribeState()
        if (state == null) {
            // The zip emits only after both sources succeed; an error from either one fails the
            // whole load.
            disposables.add(
                Single.zip(
                        subscriptionInteractor.loadSubscriptions(),
                        billingSystem.queryPurchases(),
                        { subs, subsHistory -> createSubscribeState(subs, subsHistory) }
                    )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { view.setLoadingVisibility(true) }
                    .wrap()
                    .subscribe(
                        {
                            // Caches the state so a later attach can show it without loading
                            // again.
                            setSubscribeState(it)
                            updateCosts()
                            view.setLoadingVisibility(false) },
                        FilteringErrorConsumer(listOf(SubscriptionsRequestException::class.java, QueryPurchaseHistoryException::class.java)
                        ) {
                            view.setLoadingVisibility(false)
                            view.showError(it)
                        }
                ))
        } else {
            updateCosts()
        }

    }

    override fun purchaseYear() {
        purchase("subscription_1year")
    }

    override fun purchaseMonth() {
        // The monthly id comes from ProductIds, the same key createSubscribeState uses to look up
        // the month product. Week and year use string literals instead.
        val productId = ProductIds.getSubscriptionMonthlyId()
        purchase(productId)
    }

    /**
     * Accepts null, which makes the next attach load again.
     */
    fun setSubscribeState(subscribeState: SubscribeState?) {
        this.subscribeState = subscribeState
    }

    override fun getSubscribeState() = subscribeState

    override fun detachView() {
        super.detachView()
        // Cleared, not disposed, so work added by a later attach still runs.
        disposables.clear()
    }
}
