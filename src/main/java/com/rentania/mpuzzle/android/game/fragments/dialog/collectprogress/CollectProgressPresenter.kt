/*
 * Declares what the collect-progress screen asks of its presenter: load the event data, run the
 * progress animation, collect checkpoint rewards, play sounds and react when the prizes screen
 * closes.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.collectprogress

import com.rentania.mpuzzle.android.game.fragments.ViewAttachable
import com.rentania.utils.Coordinates

interface CollectProgressPresenter : ViewAttachable<CollectProgressView> {
    fun loadCollectEvent()
    fun getCurrentCheckpoint(): Int
    fun startProgressAnimation()
    fun collectRewards(checkpointCoordinates: List<Coordinates>)
    fun playCheckpointSound(openedCheckpoints: List<Int>)
    fun playRewardSound()
    fun playRainbowSound()
    fun onPrizesDismissed()
}
