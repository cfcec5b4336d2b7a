/*
 * Counts an offer down from a start time that the OfferTimerSettings provider keeps. The start
 * time is read from the provider on every query, so the remaining time is always recomputed from
 * the clock rather than held here. start saves a new start time when no run is active, then
 * startCountdown subscribes to a CountdownObservables countdown that feeds the subject. finish,
 * reached on expiry or cancel, stops that countdown, calls the provider's hooks and publishes 0.
 */
package com.rentania.mpuzzle.android.game.fragments.offers

import com.rentania.mpuzzle.android.game.fragments.CountdownObservables
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import io.reactivex.Observable

/**
 * Countdown of `duration` milliseconds from the saved start time, shown in whole seconds. The
 * subject starts at -1 until a countdown publishes a value.
 */
class OfferTimerImpl(
    private val duration: Long,
    private val settingsProvider: OfferTimerSettings
) : OfferTimer {

    private val subject = BehaviorSubject.createDefault(-1L)
    /**
     * clear() in stopCountdown disposes the running countdown but leaves this container usable for
     * the next one.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    private fun getDuration() = duration

    private fun getRemainingSeconds(): Long {
        // For example, with a duration of 86400000 ms and a start 3600 s ago, 86400 - 3600 = 82800
        // seconds remain.
        return TimeUnit.MILLISECONDS.toSeconds(getDuration()) - getElapsedSeconds()
    }

    private fun getElapsedSeconds(): Long {
        // With no saved start (0), the elapsed time is the whole epoch time, so the remaining time
        // is far below zero. isExpired is then true and isRunning false, and only wasStarted tells
        // this case apart.
        return TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - settingsProvider.getSavedTime())
    }

    /**
     * Clears the saved time and publishes 0. onFinish runs only when the countdown ends by itself,
     * not on cancel.
     */
    private fun finish(fromUser: Boolean) {
        stopCountdown()
        settingsProvider.onStart()
        subject.onNext(0)
        if (fromUser == false) {
            settingsProvider.onFinish()
        }
    }

    override fun startCountdown() {
        val remainingSeconds = getRemainingSeconds()
        // This branch is also taken after a run has finished, so every later startCountdown calls
        // onFinish again.
        if (remainingSeconds <= 0) {
            finish(false)
        } else {
            // Any earlier countdown is disposed first so that two never publish at once.
            stopCountdown()
            disposables.add(CountdownObservables
                .countdownDaily(remainingSeconds)
                .subscribe { remainingTime ->
                    subject.onNext(remainingTime)
                    if (remainingTime <= 0) {
                        finish(false)
                    }
                }
            )
            // Publishes the current value right away instead of waiting for the first tick.
            subject.onNext(remainingSeconds)
        }
    }

    /**
     * Returns true and saves the start time only when no run is active. An active run keeps its
     * original start.
     */
    override fun start(): Boolean {
        // With 0 or fewer seconds left, a new start time is saved and true is returned;
        // startCountdown then runs in both cases.
        val started = isRunning().not().also {
            if (it) {
                settingsProvider.setSavedTime(System.currentTimeMillis())
            }
        }
        startCountdown()
        return started
    }

    override fun stopCountdown() {
        disposables.clear()
    }

    /**
     * Strictly below zero, so exactly 0 remaining seconds counts neither as expired nor as
     * running.
     */
    override fun isExpired(): Boolean {
        return getRemainingSeconds() < 0
    }

    override fun wasStarted(): Boolean {
        return settingsProvider.getSavedTime() > 0
    }

    override fun cancel() {
        finish(true)
    }

    override fun isRunning(): Boolean {
        return getRemainingSeconds() > 0
    }

    override fun getRemainingTimeObservable(): Observable<Long> {
        return subject
    }
}
