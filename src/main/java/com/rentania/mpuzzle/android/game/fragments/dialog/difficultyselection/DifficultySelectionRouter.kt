/*
 * Navigation targets of the difficulty dialog: the VIP screen, a rewarded play start, or the game
 * with a built model.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.difficultyselection

import com.rentania.mpuzzle.android.GameModel
import reward.RewardInfo

interface DifficultySelectionRouter {
    fun openVip()
    fun startPlay(rewardInfo: RewardInfo)
    fun openGame(gameModel: GameModel, isRotation: Boolean)
}
