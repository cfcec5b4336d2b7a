/*
 * Runs a repeating 300-second timer that sends false on stateSubject at each expiry, but only for
 * launches that pass canShowOffer. start checks those conditions once; after that the timer rearms
 * itself on every tick until stop disposes it. At most one timer is alive at a time, since each
 * start disposes the previous subscription first.
 */
package com.rentania.mpuzzle.android

import com.rentania.mpuzzle.android.constansts.GamePreferences
import com.rentania.mpuzzle.android.game.fragments.packageselector.RandomboxScheduler
import difficulty.Difficulty
import io.reactivex.subjects.PublishSubject
import vip.VipAccountStorage
import java.util.concurrent.TimeUnit

class RandomboxTimer(
    private val vipAccountStorage: VipAccountStorage,
    private val appSettings: GamePreferences,
    private val gameParameters: PuzzleLaunchParams,
    private val randomboxScheduler: RandomboxScheduler
) {
    val stateSubject: PublishSubject<Boolean> = PublishSubject.create()
    private var disposable: io.reactivex.disposables.Disposable? = null

    private fun canShowOffer(): Boolean {
        // E.g. 2 solved puzzles but 6 app starts passes the usage clause; the difficulty must also
        // be one of the four listed, and the player must not be VIP.
        return randomboxScheduler.isEnabled()
            && !vipAccountStorage.isVip
            && (appSettings.rateItSolvedPuzzles >= 3 || appSettings.appStartCounter > 5)
            && (gameParameters.difficultyLevel == Difficulty.PROFESSIONAL
            || gameParameters.difficultyLevel == Difficulty.MASTER
            || gameParameters.difficultyLevel == Difficulty.GRANDMASTER
            || gameParameters.difficultyLevel == Difficulty.DIFF_41x29)
    }

    private fun disposeTimer() {
        if (disposable != null && !disposable!!.isDisposed()) {
            disposable!!.dispose()
        }
    }

    private fun startTimer() {
        disposeTimer()
        // The wait runs on the io scheduler and the tick is delivered on the main thread, so
        // stateSubject emits there.
        disposable = io.reactivex.Completable.timer(300, TimeUnit.SECONDS)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe { onTimerTick() }
    }

    private fun onTimerTick() {
        // Restarts itself before each tick is sent, so the delay repeats until stop is called, also
        // by a subscriber handling the tick.
        startTimer()
        stateSubject.onNext(false)
    }

    fun stop() {
        disposeTimer()
    }

    fun start() {
        if (canShowOffer()) {
            startTimer()
        }
    }
}
