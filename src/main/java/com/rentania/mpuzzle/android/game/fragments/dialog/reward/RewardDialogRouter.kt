/*
 * Hides how reward-related dialogs are shown, so callers do not deal with navigation or fragments.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.reward

import app.level.LevelUpInfo
import reward.RewardInfo

interface RewardDialogRouter {

    fun showCardRewardDialog()

    fun showLevelUpDialog(
        levelUpInfo: LevelUpInfo,
        level: Int,
    )

    fun showPopupAdLoader(rewardInfo: RewardInfo)
}
