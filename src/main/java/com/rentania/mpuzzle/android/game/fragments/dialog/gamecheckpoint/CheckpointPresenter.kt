/*
 * Declares the checkpoint dialog's presenter contract: it attaches a CheckpointView and exposes
 * the reward, info, top-bar, resume and closing actions.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.gamecheckpoint

import com.rentania.mpuzzle.android.game.fragments.ViewAttachable

interface CheckpointPresenter : ViewAttachable<CheckpointView> {
    fun setTopBarValues(coinsFrom: Int, coinsTo: Int)
    fun showInfo()
    fun finishCheckpoint(rewardShown: Boolean)
    fun claimReward()
    fun isRewardClaimed() : Boolean
    fun onResume()
    fun scheduleCoinsMove()
}
