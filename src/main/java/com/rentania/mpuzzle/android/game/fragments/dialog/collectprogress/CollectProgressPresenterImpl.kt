/*
 * Drives the collect-event progress screen from CollectEventController data, sends the results to
 * an attached CollectProgressView and opens prizes through a PrizeRouter. loadCollectEvent sends
 * the current state. startProgressAnimation finds the checkpoints passed on the way to the maximum
 * points and schedules the animation two seconds later. collectRewards stores the new progress,
 * hides the view after another delay and fetches rewards for the opened checkpoints.
 * openedCheckpoints is written by startProgressAnimation and read by collectRewards, so calls must
 * come in that order.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.collectprogress

import com.rentania.mpuzzle.android.collectevent.core.CheckpointReward
import com.rentania.mpuzzle.android.collectevent.core.CollectEventController
import com.rentania.mpuzzle.android.collectevent.core.progressPercent
import com.rentania.mpuzzle.android.game.fragments.ViewAttacher
import com.rentania.mpuzzle.android.sound.SoundController
import com.rentania.mpuzzle.cn.R
import com.rentania.utils.Coordinates
import app.errors.FilteringErrorConsumer
import java.util.concurrent.TimeUnit

class CollectProgressPresenterImpl(
    private val eventManager: CollectEventController,
    private val musicManager: SoundController,
    private val router: PrizeRouter
) :
    ViewAttacher<CollectProgressView>(),
    CollectProgressPresenter {

    companion object {
        /**
         * Delay in milliseconds, used both before the progress animation and before the view is
         * hidden during reward collection.
         */
        private const val PROGRESS_ANIMATION_DELAY = 2000L
    }

    private val disposables = io.reactivex.disposables.CompositeDisposable()
    /**
     * Because it is lateinit, reading it in collectRewards before startProgressAnimation has run
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var openedCheckpoints: MutableList<Int>

    override fun loadCollectEvent() {
        val points = eventManager.getCurrentPoints()
        val checkpoint = eventManager.getCheckpoint(points)
        val progress = checkpoint.progressPercent(points)
        // Nothing is shown while no view is attached; the skin is asserted non-null, so a missing
        // skin throws at this point.
        view?.let { view ->
            view.showCollectEvent(
                skin = eventManager.skin!!,
                checkpoints = eventManager.rewards.filterNotNull(),
                points = points,
                target = eventManager.getPointsForLevel(points),
                progress = progress
            )
        }
    }

    override fun getCurrentCheckpoint(): Int {
        val points = eventManager.getCurrentPoints()
        // Returns the controller's getPointsForLevel value for the current points;
        // startProgressAnimation counts up from it.
        return eventManager.getPointsForLevel(points)
    }

    override fun startProgressAnimation() {
        //Start animation
        musicManager.playFile(eventManager.skin!!.sfxProgressBarAppear)

        var from = getCurrentCheckpoint()
        val to = eventManager.getPointsForLevel(eventManager.getMaxPoints())
        openedCheckpoints = mutableListOf()
        // Every checkpoint passed since the last shown progress gets opened
        while (from < to) {
            // Records each start value before stepping. For example, going from 2 to 5 adds 2, 3
            // and 4 and calls setTargetPoints with 3, 4 and 5; if from is already at or past to,
            // the list stays empty.
            from++
            openedCheckpoints.add(from - 1)
            eventManager.setTargetPoints(from)
        }
        // Progress percentage for the maximum points; it is passed to the view together with to.
        val progress = eventManager.getCheckpoint(eventManager.getMaxPoints())
            .progressPercent(eventManager.getMaxPoints())
        // When the current points already equal the maximum there is nothing to animate, so
        // rewards are collected at once with an empty coordinate list.
        if (eventManager.getCurrentPoints() != eventManager.getMaxPoints()) {
            disposables.add(
                io.reactivex.Completable.complete()
                    .delay(PROGRESS_ANIMATION_DELAY, TimeUnit.MILLISECONDS, io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe {
                        // Runs on the main thread after the delay and is skipped if the view
                        // detached in the meantime.
                        view?.let { view ->
                            view.animateCollectEventProgressTo(
                                eventManager.getMaxPoints(),
                                to,
                                progress,
                                openedCheckpoints
                            )
                        }
                    }
            )
        } else {
            collectRewards(listOf())
        }
    }

    override fun collectRewards(checkpointCoordinates: List<Coordinates>) {
        // With no view attached, nothing is stored or scheduled.
        if (!hasView()) return
        // Stores the maximum points as progress before any delayed work starts.
        eventManager.setProgress(eventManager.getMaxPoints())
        disposables.add(
            io.reactivex.Completable.complete()
                .delay(PROGRESS_ANIMATION_DELAY, TimeUnit.MILLISECONDS, io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe {
                    view?.let { view -> view.hideCollectProgressView() }
                    // With no opened checkpoints no prizes screen follows, so the view is told
                    // here that everything is hidden; otherwise onPrizesDismissed sends that call.
                    if (openedCheckpoints.isEmpty()) view?.let { view ->
                        view.onAllCollectEventViewsHidden()
                    }
                }
        )

        if (openedCheckpoints.isNotEmpty()) {
            // Rewards are fetched on the io scheduler and delivered on the main thread. Only the
            // first opened checkpoint goes to openPrizes, and it also indexes the coordinate list,
            // so that list needs more entries than that checkpoint number.
            disposables.add(
                eventManager.fetchRewardsByIds(openedCheckpoints)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(
                        { reward: CheckpointReward ->
                            router.openPrizes(
                                openedCheckpoints.first(),
                                reward.prizePackages,
                                checkpointCoordinates[openedCheckpoints.first()]
                            )
                        },
                        FilteringErrorConsumer {
                            // On error, the flow ends the same way as when the prizes screen is
                            // closed.
                            onPrizesDismissed()
                        }
                    )
            )
        }
    }

    override fun playCheckpointSound(openedCheckpoints: List<Int>) {
        // Plays nothing when the event has no skin.
        eventManager.skin?.let { skin -> musicManager.playFile(skin.sfxCheckpointAchieved) }
    }

    /**
     * Unlike playCheckpointSound, this asserts that the skin is non-null and throws without one.
     */
    override fun playRewardSound() =
        musicManager.playFile(eventManager.skin!!.sfxPreAchieved)

    override fun playRainbowSound() = musicManager.playSoundById(R.raw.sfx_rainbow)

    override fun onPrizesDismissed() {
        // The end popup is shown only when the event is finished; onAllCollectEventViewsHidden
        // follows in either case while a view is attached.
        if (eventManager.isFinished) view?.let { view ->
            view.showCollectEventEndPopup()
        }
        view?.let { view -> view.onAllCollectEventViewsHidden() }
    }
}
