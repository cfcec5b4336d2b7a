/*
 * Builds the GameModel for the game left in progress on the selected puzzle, wrapped in an RxJava
 * Single. The lookup runs only when the Single is subscribed, on whatever scheduler the caller
 * picks, and a missing puzzle or progress record reaches the subscriber as an error.
 */
package com.rentania.mpuzzle.android

import com.rentania.mpuzzle.android.exceptions.NoPuzzleInfoException
import com.rentania.mpuzzle.database.PackagesRepository
import app.files.Puzzle
import io.reactivex.Single

class InProgressGameLoader(
    val dbPackagesRepository: PackagesRepository,
    val gameModelFactory: PuzzleFactory
) {
    fun loadInProgressGameModel(): Single<GameModel> {
        return Single.fromCallable(
            java.util.concurrent.Callable { InProgressGameLoader.Companion.findInProgressGameModel(this) })
    }

    companion object {
        @Throws(NoPuzzleInfoException::class)
        private fun findInProgressGameModel(loader: InProgressGameLoader): GameModel {
            val puzzleInfo: Puzzle? = loader.dbPackagesRepository.selectedPuzzle
            if (puzzleInfo != null) {
                val records = puzzleInfo.progressRecord.completeness
                // The first record in list order that is in progress wins; its difficulty and
                // rotation flag go to the factory.
                val inProgressRecord =
                    records.firstOrNull { it.isInProgress }
                if (inProgressRecord != null) {
                    return loader.gameModelFactory.createPuzzle(
                        puzzleInfo,
                        inProgressRecord.difficulty.difficulty,
                        inProgressRecord.difficulty.isRotation
                    )
                }
            }

            // Reached both when no puzzle is selected and when none of its records is in progress.
            throw NoPuzzleInfoException()
        }
    }
}
