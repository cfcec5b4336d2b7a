/*
 * Navigation contract used when a credited reward leads to the reward screen.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.creditedcurrency

import reward.RewardInfo

interface CreditedCurrencyRouter {
    fun navigateToReward(rewardInfo: RewardInfo)
}
