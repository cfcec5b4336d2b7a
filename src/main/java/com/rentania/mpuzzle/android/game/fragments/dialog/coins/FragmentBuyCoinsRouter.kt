/*
 * Implements the buy-coins router by forwarding each request to an AppNavigator. It passes the
 * owning fragment when opening reward info as a result screen, and passes true as the third
 * argument when showing the coins reward.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.coins

import androidx.fragment.app.Fragment

import app.user.RewardValue
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import reward.RewardInfo

class FragmentBuyCoinsRouter(
    private val fragment: Fragment,
    private val navigationListener: AppNavigator
) : BuyCoinsRouter {

    override fun openRewardInfo(rewardInfo: RewardInfo) {
        navigationListener.showFragmentWithResult(fragment, rewardInfo)
    }

    override fun openOffers() {
        navigationListener.shutdown()
    }

    override fun showCoinsReward(coinsReward: RewardValue, info: RewardInfo) {
        navigationListener.openPackDetails(coinsReward, info, true)
    }
}
