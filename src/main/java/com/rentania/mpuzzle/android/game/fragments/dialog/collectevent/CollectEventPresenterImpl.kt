/*
 * Drives the collect-event dialog. It fills the attached view from CollectEventController state,
 * plays the skin's open and close sounds and shows point and image hints for checkpoints. On Play
 * it either queues the end popup or loads a random puzzle. Loading runs on an IO thread through
 * Rx; the result comes back on the main thread, the dialog closes and the router opens the game.
 * The pending load sits in a CompositeDisposable that detachView clears.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.collectevent

import io.reactivex.android.schedulers.AndroidSchedulers
import app.config2.PackageSource as TypePackage
import app.errors.FilteringErrorConsumer
import app.level.LevelManager
import app.user.PuzzleAccessChecker
import analytics.AnalyticsManager
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import com.rentania.mpuzzle.android.GameModel
import com.rentania.mpuzzle.android.PuzzleFactory
import com.rentania.mpuzzle.android.collectevent.core.CollectEventController
import com.rentania.mpuzzle.android.api.model.legacy.configs.CheckpointConfig
import com.rentania.mpuzzle.android.collectevent.core.progressPercent
import com.rentania.mpuzzle.android.exceptions.NoPuzzleInfoException
import com.rentania.mpuzzle.android.game.fragments.ViewAttacher
import com.rentania.mpuzzle.android.sound.SoundController
import com.rentania.mpuzzle.database.CategoryIdNotEqualsCondition as Exclude
import com.rentania.mpuzzle.database.IncompletePuzzlesCondition as NotCompleted
import com.rentania.mpuzzle.database.NotSubscribedCondition as NotSubscribe
import com.rentania.mpuzzle.database.PackagesRepository
import com.rentania.utils.GamePreferences
import com.rentania.utils.ViewRect
import java.util.Date
import io.reactivex.Single

class CollectEventPresenterImpl(
        private val collectEventManager: CollectEventController,
        private val musicManager: SoundController,
        private val router: CollectEventRouter,
        private val commonPreferences: GamePreferences,
        private val gameModelFactory: PuzzleFactory,
        private val dbPackagesRepository: PackagesRepository,
        private val popupState: PopupState,
        private val levelManager: LevelManager,
        private val subscribeManager: PuzzleAccessChecker
) : ViewAttacher<CollectEventView>(), CollectEventPresenter {

    private val disposables = CompositeDisposable()

    /**
     * Picks an incomplete puzzle for the current level from internal and external packages, and
     * falls back to any puzzle when none is incomplete. If neither query finds one,
     * NoPuzzleInfoException is thrown inside Single.create, which RxJava delivers as an error.
     */
    private fun loadRandomPuzzle() {
        val randomPuzzleObservable = Single.create<GameModel?> { emitter ->
            val packageSources: MutableList<TypePackage> = ArrayList()
            packageSources.add(TypePackage.INTERNAL)
            packageSources.add(TypePackage.EXTERNAL)
            // When subscribe play is available, no subscription filter is applied; otherwise
            // NotSubscribe is added to both queries.
            val subscribeStrategy = if (subscribeManager.isSubscribePlayAvailable) null else NotSubscribe()
            // 19 is the 365 days category, excluded from the random pick
            val playedRandomPuzzle = dbPackagesRepository.queryPuzzle(
                    levelManager.level,
                    packageSources,
                    Exclude(19),
                    subscribeStrategy,
                    NotCompleted()
            )

            var model = playedRandomPuzzle
            if (model == null) {
                model = dbPackagesRepository.queryPuzzle(
                        levelManager.level,
                        packageSources,
                        Exclude(19),
                        subscribeStrategy,
                        null
                )
            }
            if (model == null) {
                throw NoPuzzleInfoException()
            }
            // The chosen puzzle is stamped with the current time and saved before the game model
            // is built from the difficulty and rotation preferences.
            model.timestamp = Date().time
            dbPackagesRepository.updatePuzzle(model)
            val difficultyLevel = commonPreferences.difficultyLevel
            val gameModel = gameModelFactory.createPuzzle(
                    model,
                    difficultyLevel,
                    commonPreferences.isRotationEnabled
            )
            emitter.onSuccess(gameModel)
        }
        subscribeToGame(randomPuzzleObservable)
    }

    private fun subscribeToGame(observable: Single<GameModel?>) {
        // Success closes the dialog before routing. Errors go to a FilteringErrorConsumer that
        // wraps close().
        disposables.add(
                observable
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ gameModel: GameModel? ->
                            close()
                            // A null model only closes the dialog.
                            if (gameModel != null) {
                                router.openGame(gameModel)
                            }
                        }, FilteringErrorConsumer { close() }))
    }

    /**
     * pointsLeft is the checkpoint's required points minus getMaxPoints(). For example, 500
     * required and 320 returned gives 180. This throws if rewards, that entry or the skin is null,
     * or if the index is out of range.
     */
    private fun showPointsHintAt(checkpointIndex: Int) {
        val points = collectEventManager.rewards!![checkpointIndex]!!.points
        val pointsLeft = points - collectEventManager.getMaxPoints()
        view?.showPointsHint(pointsLeft, collectEventManager.skin!!.eventProgressbarCurrency)
    }

    override fun close() {
        // Does nothing when no view is attached, and the close sound plays only if the skin
        // defines one.
        if (!hasView()) {
            return
        }
        collectEventManager.skin?.sfxEventPopupClose?.let { sfxEventPopupClose ->
            musicManager.playFile(sfxEventPopupClose)
        }
        view.close()
    }

    override fun showCheckpointHint(checkpointIndex: Int, checkpointViewRect: ViewRect) {
        view?.showCheckpointImageHint(checkpointViewRect, checkpointIndex, collectEventManager.skin!!.getCheckpointUnblocked(checkpointIndex))
    }

    /**
     * When isActive() is true, the end popup is queued and the dialog closes without loading a
     * puzzle.
     */
    override fun onPlayClicked() {
        if (collectEventManager.isActive()) {
            router.showEndPopup()
            close()
            return
        }
        loadRandomPuzzle()
    }

    override fun updateView(showPopup: Boolean) {
        // The skin and the time provider are both required. Without them the view shows an error,
        // and nothing is played or set up.
        if (collectEventManager.skin == null || collectEventManager.getTimeProvider() == null) {
            view.showError()
            return
        }
        val sfxEventPopupOpen = collectEventManager.skin!!.sfxEventPopupOpen
        musicManager.playFile(sfxEventPopupOpen)
        val view = view
        val skin = collectEventManager.skin
        val timeProvider = collectEventManager.getTimeProvider()
        val rewards = collectEventManager.rewards
        val maxPoints = collectEventManager.getMaxPoints()
        // The progress percent comes from the checkpoint reached at maxPoints.
        view.setupUI(skin!!, timeProvider!!, collectEventManager.getRemainingTime(), rewards!! as List<CheckpointConfig>, maxPoints,
                collectEventManager.getPointsForLevel(maxPoints), collectEventManager.getCheckpoint(maxPoints).progressPercent(maxPoints),
                popupState, collectEventManager.skinDir!!)
        // Only when asked: Begin calls the controller's hide(), End calls its show(), and
        // InProgress does nothing.
        if (showPopup) {
            when (popupState) {
                PopupState.Begin -> collectEventManager.hide()
                PopupState.End -> collectEventManager.show()
                else -> {}
            }
        }
    }

    override fun onCheckpointPointsShown(checkpointIndex: Int) {
        showPointsHintAt(checkpointIndex)
    }

    override fun onCheckpointPointsTapped(checkpointIndex: Int) {
        showPointsHintAt(checkpointIndex)
    }

    /**
     * Null or empty names are ignored. Any other name is passed to analytics together with the
     * flag and the event name.
     */
    override fun playSound(soundName: String?, isStopDifferent: Boolean) {
        if (soundName.isNullOrEmpty()) {
            return
        }

        AnalyticsManager
            .getInstance()
            .dialogClosed(
                soundName,
                isStopDifferent,
                collectEventManager.getEventName()
            )
    }

    override fun onCloseClicked() {
        // When the event is completed, the begin popup is queued before the dialog closes.
        if (collectEventManager.isCompleted()) {
            router.showBeginPopup()
        }
        close()
    }

    override fun detachView() {
        super.detachView()
        // Cancels a pending puzzle load; the container stays usable for a later attach.
        disposables.clear()
    }
}
