/*
 * Declares the tutorial operations: Completable and Single members do their work only when
 * subscribed, setters store tutorial flags, log methods report tutorial steps, and Boolean checks
 * combine those flags with a completed-puzzle count.
 */
package app.daily

import com.rentania.mpuzzle.android.GameModel
import io.reactivex.Completable
import io.reactivex.Single

interface TutorialInteractor {
    /**
     * In TutorialControllerImpl this updates the count that the pending checks compare with zero,
     * so it should complete before they are read.
     */
    fun refreshCompletedPuzzlesCount(): Completable
    fun isTutorialActive(): Boolean
    fun logContinueButtonAfterTutorial()
    fun isTutorialRunning(): Boolean
    fun logSolveForDescription()
    fun logChoosePack()
    fun logMenuInGame()
    fun logChoosePicture()
    fun logStartButton()
    fun logZoomUse()
    fun importTutorialPackage(): Completable
    fun logPieceMoved(targetId: Int)
    fun logPieceMoveMode(showBeginnerPreview: Boolean)
    fun getTutorialPuzzle(): Single<GameModel>
    fun hasNoCompletedPuzzlesObservable(): Single<Boolean>
    fun setPackagesTutorialEnabled(enabled: Boolean)
    fun setInGameTutorialEnabled(enabled: Boolean)
    fun setTutorialDialogShown(shown: Boolean)
    fun isPackagesTutorialPending(): Boolean
    fun isPieceTutorialPending(): Boolean
    fun setMenuTutorialShown(shown: Boolean)
    fun isMenuTutorialPending(): Boolean
    fun setZoomTutorialShown(shown: Boolean)
    fun isTutorialFinished(): Boolean
}
