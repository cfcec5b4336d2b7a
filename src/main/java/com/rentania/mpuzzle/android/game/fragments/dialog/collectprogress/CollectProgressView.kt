/*
 * Lists what the presenter can ask of the progress screen: bind skin, checkpoints and progress,
 * animate to new progress with the opened checkpoints, hide the progress view, show the end popup
 * and react to all views being hidden.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.collectprogress

import com.rentania.mpuzzle.android.api.model.legacy.configs.CheckpointConfig
import com.rentania.mpuzzle.android.collectevent.core.EventSkinFiles

interface CollectProgressView {
    fun showCollectEvent(
        skin: EventSkinFiles,
        checkpoints: List<CheckpointConfig>,
        points: Int,
        target: Int,
        progress: Int
    )
    fun onAllCollectEventViewsHidden()
    fun hideCollectProgressView()
    fun showCollectEventEndPopup()
    fun animateCollectEventProgressTo(
        points: Int,
        target: Int,
        progress: Int,
        openedCheckpoints: List<Int>
    )
}
