/*
 * Interface turning a Puzzle into TutorialSettings; PuzzleStatusCalculator implements it.
 */
package com.rentania.mpuzzle.android

import difficulty.TutorialSettings
import app.files.Puzzle

interface PuzzleStatusProvider {
    fun createStatus(puzzleInfo: Puzzle): TutorialSettings
}
