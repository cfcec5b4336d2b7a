/*
 * Contract for setting and clearing continue markers for a content package and for a single
 * puzzle, and for reading back two stored long values.
 */
package progress

import app.config2.ContentPackage
import app.files.Puzzle

interface PuzzleProgressStore {

    fun hasSavedPuzzle(): Boolean
    fun clearSavedPuzzle()
    fun savePuzzle(contentPackage: ContentPackage?)

    fun isPuzzleStarted(): Boolean

    fun getLastSaveTime(): Long

    fun clearPuzzleStarted()

    fun setCurrentPuzzle(puzzle: Puzzle)

    fun getStartTime(): Long
}
