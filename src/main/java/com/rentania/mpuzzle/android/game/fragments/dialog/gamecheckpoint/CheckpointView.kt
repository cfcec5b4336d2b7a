/*
 * Lists the UI actions the checkpoint presenter drives: closing, showing info or shine, and
 * dropping, moving and flying reward coins.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.gamecheckpoint

interface CheckpointView {
    fun close()
    fun moveCoinsToCard(dropX: Float, dropY: Float)
    fun startFlyCoins(baseCoins: Int)
    fun displayInfo(baseCoins: Int, infoCount: Int, infoLevel: Int, infoBonus: Int)
    fun displayShine()
    fun displayDropCoins(dropX: Float, dropY: Float, rewardCount: Int)
}
