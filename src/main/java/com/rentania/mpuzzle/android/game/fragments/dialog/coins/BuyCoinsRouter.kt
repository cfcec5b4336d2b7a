/*
 * Navigation the buy-coins presenter asks for: offers, reward info and the earned-coins screen.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.coins

import app.user.RewardValue
import reward.RewardInfo

interface BuyCoinsRouter {

    fun openOffers()

    fun openRewardInfo(rewardInfo: RewardInfo)

    fun showCoinsReward(coinsReward: RewardValue, info: RewardInfo)

}
