/*
 * Stores the continue markers in GamePreferences. A package uses a flag plus the package order,
 * and a single puzzle uses a flag plus its puzzle id. Tutorial content is never recorded. Despite
 * their names, getLastSaveTime returns the stored puzzle id and getStartTime returns the stored
 * package order. The clear methods reset only the flags and leave the stored ids unchanged.
 */
package progress

import app.config2.ContentPackage
import app.config2.PackageSource
import app.files.Puzzle
import com.rentania.mpuzzle.android.constansts.GamePreferences

class PuzzleProgressStoreImpl(
    private val appSettings: GamePreferences
) : PuzzleProgressStore {

    override fun hasSavedPuzzle(): Boolean = appSettings.isNeedPackageContinue()

    override fun clearSavedPuzzle() {
        appSettings.setNeedPackageContinue(false)
    }

    /**
     * A null package does nothing. A package whose completed count equals its item count is not
     * recorded, and an earlier flag is left as it is rather than cleared.
     */
    override fun savePuzzle(contentPackage: ContentPackage?) {
        contentPackage?.let {
            if (it.sourceType != PackageSource.TUTORIAL && it.countCompletedItems() != it.items.size) {
                appSettings.setNeedPackageContinue(true)
                appSettings.setPackageIdForContinue(it.order)
            }
        }
    }

    override fun isPuzzleStarted(): Boolean = appSettings.isNeedPuzzleContinue()

    override fun getLastSaveTime(): Long = appSettings.puzzleIdForContinue

    override fun clearPuzzleStarted() {
        appSettings.setNeedPuzzleContinue(false)
    }

    override fun getStartTime(): Long = appSettings.packageIdForContinue

    /**
     * The id is written before the flag is raised. Tutorial puzzles leave both the flag and the id
     * unchanged.
     */
    override fun setCurrentPuzzle(puzzle: Puzzle) {
        if (puzzle.source.sourceType != PackageSource.TUTORIAL) {
            appSettings.puzzleIdForContinue = puzzle.puzzleId
            appSettings.setNeedPuzzleContinue(true)
        }
    }
}
