/*
 * Maps each game event onto one AnalyticsManager call. Each call adds the puzzle's package id and
 * folder, the layout's description and whether the type is a daily puzzle; starts also add the
 * saved background. The finish event is deferred inside a Completable, while the start event is
 * sent at once.
 */
package app.daily

import analytics.AnalyticsManager
import app.files.Puzzle
import app.puzzle.board.PuzzleBoard
import app.puzzle.mapping.PuzzleType
import com.rentania.mpuzzle.android.TutorialPuzzleProvider
import com.rentania.mpuzzle.android.constansts.GamePreferences
import com.rentania.mpuzzle.database.PackagesRepository
import difficulty.Difficulty
import io.reactivex.Completable

/**
 * Sends the game start and finish events through AnalyticsManager; the puzzle of the day is the
 * EveryDay puzzle types, and the background is the one saved in the preferences.
 */
class AnalyticsGameInteractorImpl(
    private val packagesRepository: PackagesRepository,
    private val tutorialGameManager: TutorialPuzzleProvider,
    private val appSettings: GamePreferences
) : AnalyticsGameInteractor {

    /**
     * fromAction runs the body on subscription, on the subscribing thread; an exception from
     * gameFinished becomes the Completable's error.
     */
    override fun trackGameFinished(
        puzzle: Puzzle,
        puzzleType: PuzzleType,
        layoutType: PuzzleBoard.LayoutType,
        difficulty: Difficulty,
        duration: Long,
        rotation: Boolean,
        firstOpen: Boolean,
        trigger: String?,
        isPortrait: Boolean
    ): Completable = Completable.fromAction {
        // No background is sent for a finish, only for a start.
        AnalyticsManager.getInstance().gameFinished(
            puzzleType,
            puzzle.source.packageId,
            puzzle.folderName,
            difficulty,
            duration,
            rotation,
            isPuzzleOfTheDay(puzzleType),
            layoutType.description,
            trigger,
            isPortrait
        )
    }

    override fun trackGameStarted(
        puzzle: Puzzle,
        puzzleType: PuzzleType,
        layoutType: PuzzleBoard.LayoutType,
        difficulty: Difficulty,
        rotation: Boolean,
        startedAfterRewardVideo: Boolean,
        startedFromNextPuzzles: Boolean,
        trigger: String?,
        isPortrait: Boolean
    ) {
        // appSettings.gameBackground is read when the start event is sent, so a later change of
        // background is not reflected.
        AnalyticsManager.getInstance().newGameStarted(
            puzzleType,
            puzzle.source.packageId,
            puzzle.folderName,
            appSettings.gameBackground,
            difficulty,
            rotation,
            isPuzzleOfTheDay(puzzleType),
            layoutType.description,
            startedAfterRewardVideo,
            startedFromNextPuzzles,
            trigger,
            isPortrait
        )
    }

    /**
     * True only for EveryDay and EveryDayExtra; every other PuzzleType gives false.
     */
    private fun isPuzzleOfTheDay(puzzleType: PuzzleType): Boolean =
        puzzleType == PuzzleType.EveryDay || puzzleType == PuzzleType.EveryDayExtra
}
