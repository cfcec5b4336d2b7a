/*
 * Actions the collect-event dialog sends to its presenter, which also attaches a CollectEventView
 * and takes sound requests through SoundPlayer.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.collectevent

import com.rentania.mpuzzle.android.game.fragments.ViewAttachable
import com.rentania.utils.ViewRect

interface CollectEventPresenter : ViewAttachable<CollectEventView>, SoundPlayer {

    fun close()
    fun showCheckpointHint(checkpointIndex: Int, checkpointViewRect: ViewRect)
    fun onPlayClicked()
    fun updateView(showPopup: Boolean)
    fun onCheckpointPointsShown(checkpointIndex: Int)
    fun onCheckpointPointsTapped(checkpointIndex: Int)
    fun onCloseClicked()
}
