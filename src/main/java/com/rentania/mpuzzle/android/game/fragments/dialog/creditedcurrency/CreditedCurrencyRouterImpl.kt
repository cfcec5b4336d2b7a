/*
 * Opens the reward screen by handing the hosting fragment and the reward info to the app
 * navigator's showFragmentWithResult.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.creditedcurrency

import androidx.fragment.app.Fragment
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import reward.RewardInfo

class CreditedCurrencyRouterImpl(
        private val fragment: Fragment,
        private val navigationListener: AppNavigator
) : CreditedCurrencyRouter {

    override fun navigateToReward(rewardInfo: RewardInfo) {
        navigationListener.showFragmentWithResult(fragment, rewardInfo)
    }
}
