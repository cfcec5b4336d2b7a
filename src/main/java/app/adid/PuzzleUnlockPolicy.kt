/*
 * Contract for deciding whether a given puzzle must be unlocked first.
 */
package app.adid

import app.files.Puzzle

interface PuzzleUnlockPolicy {
    fun requiresUnlock(puzzleInfo: Puzzle): Boolean
}
