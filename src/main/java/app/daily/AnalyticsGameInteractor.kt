/*
 * Contract for sending game start and finish events to analytics.
 */
package app.daily

import app.files.Puzzle
import app.puzzle.board.PuzzleBoard
import app.puzzle.mapping.PuzzleType
import difficulty.Difficulty
import io.reactivex.Completable

/**
 * Reports the start and the finish of a puzzle game to analytics.
 */
interface AnalyticsGameInteractor {
    /**
     * Returns a Completable, so in the implementation nothing is sent until it is subscribed.
     */
    fun trackGameFinished(
        puzzle: Puzzle,
        puzzleType: PuzzleType,
        layoutType: PuzzleBoard.LayoutType,
        difficulty: Difficulty,
        duration: Long,
        rotation: Boolean,
        firstOpen: Boolean,
        trigger: String?,
        isPortrait: Boolean
    ): Completable

    /**
     * Returns nothing; the implementation reports at once on the calling thread.
     */
    fun trackGameStarted(
        puzzle: Puzzle,
        puzzleType: PuzzleType,
        layoutType: PuzzleBoard.LayoutType,
        difficulty: Difficulty,
        rotation: Boolean,
        startedAfterRewardVideo: Boolean,
        startedFromNextPuzzles: Boolean,
        trigger: String?,
        isPortrait: Boolean
    )
}
