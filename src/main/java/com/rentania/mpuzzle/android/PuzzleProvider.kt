/*
 * Contract for supplying the tutorial puzzle: its fixed start state, level count and difficulty,
 * the tutorial-needed flag, and creation or lookup.
 */
package com.rentania.mpuzzle.android

import app.files.Puzzle
import difficulty.Difficulty

interface PuzzleProvider {
    val isStarted: Boolean
    val levelCount: Int
    val difficultyLevel: Difficulty
    fun canCreateTutorial(): Boolean
    fun setTutorialShown(shown: Boolean)
    fun ensureTutorialPuzzle()
    fun findTutorialPuzzle(): Puzzle?
}
