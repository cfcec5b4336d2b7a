/*
 * Receives a puzzle id once a puzzles deletion has been confirmed.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog

interface PuzzlesDeleteListener {
    fun onPuzzlesDeleteConfirmed(puzzleId: Long)
}
