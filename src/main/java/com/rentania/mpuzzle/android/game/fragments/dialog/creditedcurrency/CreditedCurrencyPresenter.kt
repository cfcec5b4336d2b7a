/*
 * Declares the presenter for the credited-coins dialog. After a view is attached, it drives the
 * falling-coins animation, animates the top-bar coins from a start value, credits the reward, and
 * reacts once the shown reward reaches zero.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.creditedcurrency

import com.rentania.mpuzzle.android.game.fragments.ViewAttachable

interface CreditedCurrencyPresenter : ViewAttachable<CreditedCurrencyView> {

    /**
     * Starts coins falling animation
     *
     * @param animate If falling should be animated forward or backward
     */
    fun animateReward(animate: Boolean)

    /**
     * Notifies presenter about reward has zeroed
     */
    fun onRewardClosed()

    /**
     * Appends gold to the top bar
     *
     * @param from   Start coins count
     * @param amount Amount of coins to add
     */
    fun updateTopBar(from: Int, amount: Int)

    /**
     * Credits the reward coins and resets the top bar coins
     */
    fun collectCoins()
}
