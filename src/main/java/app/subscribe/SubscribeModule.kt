/*
 * Assembles the parts of the subscribe dialog. createRouter wraps an AppNavigator,
 * createSubscriptionItemFactory returns a new factory, and createPresenter combines those with
 * billing, subscriptions and preferences. It also adds the SubscribeInfo and the optional
 * SubscribeState that the module holds. The module keeps nothing besides those two constructor
 * values, so every presenter it builds shares them.
 */
package app.subscribe

import analytics.SubscribeInfo
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.billing.BillingSystem
import com.rentania.mpuzzle.android.constansts.GamePreferences
import com.rentania.mpuzzle.android.game.fragments.dialog.subscribe.SubscribePresenter
import com.rentania.mpuzzle.android.game.fragments.dialog.subscribe.SubscribeRouter
import com.rentania.mpuzzle.android.game.fragments.dialog.subscribe.SubscribeRouterImpl
import com.rentania.mpuzzle.android.game.fragments.dialog.subscribe.SubscribeState
import com.rentania.mpuzzle.android.game.fragments.dialog.subscribe.SubscribeContract
import com.rentania.mpuzzle.android.game.fragments.dialog.subscribe.SubscriptionItemFactory
import com.rentania.mpuzzle.android.game.fragments.dialog.subscribe.SubscriptionItemFactoryImpl
import com.rentania.mpuzzle.android.game.fragments.dialog.subscribe.SubscriptionsProvider

/**
 * subscriptionRouterDeps may be null, and it is passed unchanged as the presenter's
 * subscribeState, so the presenter then receives null as well.
 */
class SubscribeModule(
    private val subscribeInfo: SubscribeInfo,
    private val subscriptionRouterDeps: SubscribeState?,
) {

    /**
     * Builds a SubscribePresenter but returns it as SubscribeContract, so callers reach it only
     * through that type. The router comes from createRouter, and the item factory can come from
     * createSubscriptionItemFactory.
     */
    fun createPresenter(
        billingSystem: BillingSystem,
        subscriptionInteractor: SubscriptionsProvider,
        subscriptionItemFactory: SubscriptionItemFactory,
        appSettings: GamePreferences,
        subscribeRouter: SubscribeRouter,
    ): SubscribeContract = SubscribePresenter(
        billingSystem = billingSystem,
        subscriptionInteractor = subscriptionInteractor,
        subscriptionItemFactory = subscriptionItemFactory,
        appSettings = appSettings,
        router = subscribeRouter,
        subscribeInfo = subscribeInfo,
        subscribeState = subscriptionRouterDeps,
    )

    /**
     * Each call wraps the given navigator in a new SubscribeRouterImpl, and the module keeps no
     * reference to it.
     */
    fun createRouter(
        navigation: AppNavigator,
    ): SubscribeRouter = SubscribeRouterImpl(navigation)

    /**
     * Takes no inputs and returns a new SubscriptionItemFactoryImpl on each call.
     */
    fun createSubscriptionItemFactory(): SubscriptionItemFactory = SubscriptionItemFactoryImpl()
}
