/*
 * Declares the offer countdown: start reports whether a new run began, while startCountdown only
 * resumes publishing from the saved start.
 */
package com.rentania.mpuzzle.android.game.fragments.offers

import io.reactivex.Observable

/**
 * A countdown from a saved start time; remaining time is published in seconds.
 */
interface OfferTimer {
    fun startCountdown()
    fun start(): Boolean
    fun stopCountdown()
    fun isExpired(): Boolean
    fun wasStarted(): Boolean
    fun cancel()
    fun isRunning(): Boolean
    fun getRemainingTimeObservable(): Observable<Long>
}
