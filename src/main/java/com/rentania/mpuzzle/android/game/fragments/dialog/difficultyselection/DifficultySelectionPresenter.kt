/*
 * Defines what the difficulty dialog's view can ask of its presenter. It can reload or rebuild the
 * level list, report a level choice or a rotation toggle, press play, request the tutorial and
 * pass an ads flag. selectedLevel and isRotation are state the view reads and writes directly.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.difficultyselection

import com.rentania.mpuzzle.android.game.fragments.ViewAttachable
import com.rentania.mpuzzle.android.widget.difficulty.Level
import difficulty.Difficulty

interface DifficultySelectionPresenter : ViewAttachable<DifficultySelectionView> {
    /**
     * Reloads data with no interuptions from Reactive source or updating date in cache.
     * Just fills current ui.
     */
    fun reloadData()

    fun refreshLevels(rotation: Boolean)

    /**
     * Notifies presenter about play button click
     */
    fun onPlayClicked()

    /**
     * Playable level
     *
     * @see difficulty.Difficulty
     */
    var selectedLevel: Difficulty

    var isRotation: Boolean

    fun setAdsEnabled(enabled: Boolean)

    /**
     * Notifies presenter about selected level
     *
     * @param level Selected level DTO with all additionl information
     */
    fun onLevelSelected(level: Level)

    /**
     * Notifies presenter about tutorial requested
     */
    fun onTutorialRequested()
}
