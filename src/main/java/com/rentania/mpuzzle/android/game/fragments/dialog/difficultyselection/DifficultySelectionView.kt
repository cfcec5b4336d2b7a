/*
 * Display contract for a difficulty-selection dialog. Its implementer shows the levels on offer,
 * the puzzle's info, loading and ad-warning states, tutorial visibility, reward and collect-event
 * state, and the button status and selected level. A presenter calls into it and ends with
 * dismiss. No call order is required by the interface itself.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.difficultyselection

import app.files.Puzzle
import com.rentania.mpuzzle.android.widget.difficulty.Level
import java.io.File

interface DifficultySelectionView {
    fun setLevels(itemsToShow: List<Level>)
    fun setPuzzleInfo(puzzle: Puzzle, isSmallSizePuzzle: Boolean)
    fun needShowTutorial(needShow: Boolean)
    fun setLoadingVisibility(visibility: Boolean)
    fun setImageMaskScale(scale: Float)
    fun setRewardState(jigsawType: Int, jigsawCount: Int)
    fun setCollectEventRewardState(collectEventState: Int, rewardFolder: File)
    fun displayCollectEventSkin(skin: File, tmp: File)
    fun setAdWarningVisibility(visibility: Boolean)
    fun setButtonStatus(status: DifficultyButtonStatus)
    fun setSelectedLevel(level: Int)
    fun setIsRotation(rotation: Boolean)
    fun dismiss()
}
