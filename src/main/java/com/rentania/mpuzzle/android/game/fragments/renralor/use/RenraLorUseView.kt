/*
 * Calls the presenter uses to drive the dialog's reward, coin-flight, continue and error steps.
 */
package com.rentania.mpuzzle.android.game.fragments.renralor.use

import app.user.RewardValue

interface RenraLorUseView {
    fun closeWindow()
    fun startFlyCoins()
    fun showReward(coinsReward: RewardValue)
    fun showContinuePlay(coinsReward: RewardValue, gameName: String?)
    fun showCommonError()
}
