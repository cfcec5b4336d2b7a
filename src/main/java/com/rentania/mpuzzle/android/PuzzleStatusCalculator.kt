/*
 * Decides which help overlays a puzzle launch shows and returns them as one TutorialSettings.
 * createStatus reads the tutorial completion count, the tutorial state and the rotation setting,
 * and calls computeHint only when tutorial help is off, so a hint trigger never comes with
 * tutorial help. Both run repository queries, hence the worker-thread marks.
 */
package com.rentania.mpuzzle.android

import androidx.annotation.WorkerThread
import com.rentania.mpuzzle.android.constansts.GamePreferences
import com.rentania.mpuzzle.database.PackagesRepository
import app.config2.PackageSource
import difficulty.Difficulty
import difficulty.TutorialSettings
import app.gamearea.TutorialStartTrigger
import app.files.Puzzle
import puzzle.util.SectorLoader
import app.daily.TutorialInteractor

class PuzzleStatusCalculator(
    private val gameParameters: PuzzleLaunchParams,
    private val shouldShowHints: Boolean,
    private val appSettings: GamePreferences,
    private val dbPackagesRepository: PackagesRepository,
    private val tutorialInteractor: TutorialInteractor
) : PuzzleStatusProvider {
    @WorkerThread
    private fun computeHint(): TutorialStartTrigger? {
        // A difficulty that yields a single piece type gets no hint.
        if (SectorLoader.getPieceTypes(
                gameParameters.difficultyLevel,
                shouldShowHints
            ).size == 1
        ) {
            return null
        }

        // Once any difficulty has had its zoom dialog shown, no hint is given; before that,
        // ON_START takes precedence over the completion count.
        return if (!hasUnlockedDifficulty()) {
            if (appSettings.isZoomButtonUsed) {
                return TutorialStartTrigger.ON_START
            }

            // Strictly more than 3: a count of 3 gives null, 4 gives AFTER_3_PIECES.
            if (dbPackagesRepository.countCompletedBySource() > 3) {
                TutorialStartTrigger.AFTER_3_PIECES
            } else null
        } else null
    }

    private fun hasUnlockedDifficulty(): Boolean {
        for (difficulty in Difficulty.values()) {
            if (appSettings.isZoomDialogShown(difficulty)) {
                return true
            }
        }
        return false
    }

    @WorkerThread
    override fun createStatus(puzzleInfo: Puzzle): TutorialSettings {
        // A status of 0 (no tutorial picture solved) counts as the tutorial not being done and
        // turns on the first-run help.
        val localStatus = dbPackagesRepository.countCompletedBySource(PackageSource.TUTORIAL)
        val showTutorialHelp =
            tutorialInteractor.isTutorialActive() && localStatus == 0
        val showRotationHelp =
            gameParameters.isRotation && appSettings.isShowGameplayHelpRotation
        val showHint = if (showTutorialHelp) {
            null
        } else {
            computeHint()
        }
        val difficulty = gameParameters.isTutorial
        // Read as isTutorial || (all four other checks); e.g. not a tutorial, count 0, nothing in
        // progress, no rotation help and tutorial help on: showHint is then null, so this is true.
        val showTimeLimitHelp = gameParameters.isTutorial || localStatus == 0 && !puzzleInfo.progressRecord
            .hasAnyInProgress() && !showRotationHelp && showHint == null
        return TutorialSettings(showTimeLimitHelp, difficulty, showTutorialHelp, showRotationHelp, showHint)
    }
}
