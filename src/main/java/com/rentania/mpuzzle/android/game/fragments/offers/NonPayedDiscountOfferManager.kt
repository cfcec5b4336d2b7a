/*
 * Declares the non-payed discount offer: a record of when it was shown, and a countdown that can
 * be started, stopped and cancelled and that streams its remaining time. It also declares an
 * asynchronous check of how many puzzles were completed.
 */
package com.rentania.mpuzzle.android.game.fragments.offers

import io.reactivex.Observable
import io.reactivex.Single

/**
 * The discount offer for users who have not paid: a timed offer with its last-shown time and a
 * completed-puzzles requirement.
 */
interface NonPayedDiscountOfferManager {
    fun getTimeSinceLastShown(): Long
    fun saveShownTime()
    fun startCountdown()
    fun startOffer()
    fun stopCountdown()
    fun isExpired(): Boolean
    fun wasStarted(): Boolean
    fun cancel()
    fun setListener(listener: OfferTimerListener?)
    fun getRemainingTimeObservable(): Observable<Long>
    fun isRunning(): Boolean
    fun isShowIntervalPassed(): Boolean
    fun checkCompletedPuzzlesRequirement(): Single<Boolean>
}
