/*
 * View contract for the credited-coins dialog: show the reward, run and reset the coin animation
 * from a reward value, re-enable touch, and dismiss without a state check.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.creditedcurrency

import reward.RewardInfo

interface CreditedCurrencyView {
    /**
     * Shows reward after rewarded action is completed
     *
     * @param rewardInfo       Reward info
     * @param animationMessage Reward amount
     * @param touchEnabled     Enable touch on the background
     */
    fun showReward(rewardInfo: RewardInfo?, animationMessage: Int, touchEnabled: Boolean)

    fun startRewardAnimation(initialRewardValue: Int, forward: Boolean)

    fun resetCoinsPosition(rewardValue: Int)

    fun enableTouch()

    fun dismissAllowingStateLoss()
}
