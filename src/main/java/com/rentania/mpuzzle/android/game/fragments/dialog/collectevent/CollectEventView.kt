/*
 * What the presenter drives on screen: closing, one setupUI call with skin, timing, rewards,
 * points, progress, state and skin folder, point and checkpoint-image hints, and an error state.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.collectevent

import app.tutorialtext.TutorialTexts
import com.rentania.mpuzzle.android.api.model.legacy.configs.CheckpointConfig
import com.rentania.mpuzzle.android.collectevent.core.EventSkinFiles
import com.rentania.utils.ViewRect
import java.io.File

interface CollectEventView {
    fun close()
    fun setupUI(
            skin: EventSkinFiles,
            timeProvider: TutorialTexts,
            remainingTime: Long,
            rewards: List<CheckpointConfig>,
            maxPoints: Int,
            points: Int,
            progress: Int,
            state: PopupState,
            skinDir: String)

    fun showPointsHint(pointsLeft: Int, pointIcon: File)
    fun showCheckpointImageHint(checkpointViewRect: ViewRect, checkpointIndex: Int, hintImage: File)
    fun showError()
}
