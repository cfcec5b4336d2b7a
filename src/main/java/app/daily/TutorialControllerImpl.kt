/*
 * Decides which onboarding tutorials to show and reports tutorial steps to analytics. Each pending
 * check pairs a stored flag from TutorialPrefs with a cached count of completed puzzles outside
 * tutorial packages, so that tutorial is offered only while the count is zero. The count starts at
 * zero and changes only when the Completable from refreshCompletedPuzzlesCount is subscribed, so
 * checks made before that depend on the flags alone. Tutorial puzzles are found by the provider
 * and then built by the factory.
 */
package app.daily

import androidx.annotation.WorkerThread
import app.config2.PackageSource as TypePackage
import com.rentania.mpuzzle.android.GameModel
import com.rentania.mpuzzle.android.PuzzleFactory
import com.rentania.mpuzzle.android.TutorialPuzzleProvider
import com.rentania.mpuzzle.android.constansts.TutorialPrefs
import com.rentania.mpuzzle.android.exceptions.NoPuzzleInfoException
import com.rentania.mpuzzle.database.PackagesRepository
import analytics.AnalyticsManager
import io.reactivex.Completable
import io.reactivex.Single

class TutorialControllerImpl(
    private val tutorialGameManager: TutorialPuzzleProvider,
    private val gameModelFactory: PuzzleFactory,
    private val dbPackagesRepository: PackagesRepository,
    private val tutorialsSettings: TutorialPrefs,
    private val evritoAnalyticsManager: AnalyticsManager
) : TutorialInteractor {

    // Most tutorials are only offered while this count is zero.
    private var completedPuzzlesCount: Int = 0

    /**
     * Every log method passes its step name through this one analytics call.
     */
    private fun logEvent(event: String) {
        evritoAnalyticsManager.tutorialAnimationStarted(event)
    }

    /**
     * The query runs only when the Completable is subscribed, on the subscribing thread, and the
     * cached count stays unchanged until then.
     */
    override fun refreshCompletedPuzzlesCount(): Completable =
        Completable.create { emitter ->
            completedPuzzlesCount =
                dbPackagesRepository.getCompletedPuzzlesCountExcludePackageTypes(TypePackage.TUTORIAL)
            emitter.onComplete()
        }

    override fun isTutorialActive(): Boolean =
        tutorialsSettings.isPackageSelectorTutorialNeeded() && (completedPuzzlesCount == 0)

    override fun logContinueButtonAfterTutorial() = logEvent("ContinueButtonAfterTutorial")

    /**
     * True if either the package selector tutorial or the menu tutorial still applies.
     */
    override fun isTutorialRunning(): Boolean = isTutorialActive() || isMenuTutorialPending()

    override fun logSolveForDescription() = logEvent("SolveForDescription")

    override fun logChoosePack() = logEvent("ChoosePack")

    override fun logMenuInGame() = logEvent("MenuInGame")

    override fun logChoosePicture() = logEvent("ChoosePicture")

    override fun logStartButton() = logEvent("StartButton")

    override fun logZoomUse() = logEvent("ZoomUse")

    /**
     * The provider call runs on subscription, and an exception it throws ends the Completable with
     * an error instead of completion.
     */
    override fun importTutorialPackage(): Completable = Completable.create { emitter ->
        tutorialGameManager.ensureTutorialPuzzle()
        emitter.onComplete()
    }

    /**
     * Only ids 1 to 3 map to events, and any other id logs nothing.
     */
    override fun logPieceMoved(targetId: Int) {
        when (targetId) {
            1 -> logEvent("MoveFirstPiece")
            2 -> logEvent("MoveSecondPiece")
            3 -> logEvent("MoveThirdPiece")
        }
    }

    override fun logPieceMoveMode(showBeginnerPreview: Boolean) {
        if (showBeginnerPreview) {
            logEvent("MovePieceTutorial")
        } else {
            logEvent("MovePieceInGame")
        }
    }

    /**
     * A null lookup becomes a NoPuzzleInfoException error, and otherwise the puzzle is built with
     * the provider's current difficulty and started state.
     */
    override fun getTutorialPuzzle(): Single<GameModel> =
        Single.fromCallable {
            tutorialGameManager.findTutorialPuzzle()?.let {
                gameModelFactory.createPuzzle(
                    it,
                    tutorialGameManager.difficultyLevel,
                    tutorialGameManager.isStarted
                )
            } ?: throw NoPuzzleInfoException()
        }

    /**
     * Queries the database on each subscription instead of reading the cached count, so zero
     * completed puzzles emits true.
     */
    override fun hasNoCompletedPuzzlesObservable(): Single<Boolean> =
        Single.fromCallable { !isEnoughCompletedPuzzlesSkipTutorial() }

    @WorkerThread
    fun isEnoughCompletedPuzzlesSkipTutorial(): Boolean =
        dbPackagesRepository.getCompletedPuzzlesCountExcludePackageTypes(TypePackage.TUTORIAL) > 0

    /**
     * Writes the package-selector flag that isTutorialActive reads.
     */
    override fun setPackagesTutorialEnabled(enabled: Boolean) {
        tutorialsSettings.setPackageSelectorTutorialNeeded(enabled)
    }

    override fun setInGameTutorialEnabled(enabled: Boolean) {
        tutorialsSettings.setPuzzleDescriptionTutorialNeeded(enabled)
    }

    /**
     * Writes the difficulty-play flag that isPackagesTutorialPending reads.
     */
    override fun setTutorialDialogShown(shown: Boolean) {
        tutorialsSettings.setDifficultyPlayTutorialNeeded(shown)
    }

    override fun isPackagesTutorialPending(): Boolean =
        tutorialsSettings.isDifficultyPlayTutorialNeeded() && (completedPuzzlesCount == 0)

    override fun isPieceTutorialPending(): Boolean =
        tutorialsSettings.isPuzzleDescriptionTutorialNeeded() && (completedPuzzlesCount == 0)

    /**
     * Writes the puzzle-selector flag that isMenuTutorialPending reads.
     */
    override fun setMenuTutorialShown(shown: Boolean) {
        tutorialsSettings.setPuzzleSelectorTutorialNeeded(shown)
    }

    override fun isMenuTutorialPending(): Boolean =
        tutorialsSettings.isPuzzleSelectorTutorialNeeded() && (completedPuzzlesCount == 0)

    /**
     * Writes the game-menu flag that isTutorialFinished returns unchanged.
     */
    override fun setZoomTutorialShown(shown: Boolean) {
        tutorialsSettings.setGameMenuTutorialNeeded(shown)
    }

    override fun isTutorialFinished(): Boolean = tutorialsSettings.isGameMenuTutorialNeeded()
}
