/*
 * Defines what the subscribe presenter drives on screen: the three prices, agreement setup, the
 * loading indicator and errors.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.subscribe

interface SubscribeView {

    fun initAgreement()

    fun setLoadingVisibility(visible: Boolean)

    fun updateWeekCost(sub: SubscriptionItem)
    fun updateMonthCost(sub: SubscriptionItem)
    fun updateAnnualCost(sub: SubscriptionItem)

    fun showError(exception: Throwable)
}
