/*
 * Drives the non-payed discount offer by wrapping an OfferTimerImpl. The timer's settings provider
 * stores the run's start time in OfferSettings and passes the timer's finish on to the listener
 * set through setListener. startOffer begins a run, resetting the offer counters only for a new
 * run, then notifies the listener and records the shown time. isShowIntervalPassed compares that
 * shown time with a 15 minute gap, and checkCompletedPuzzlesRequirement counts completed puzzles
 * in the repository.
 */
package com.rentania.mpuzzle.android.game.fragments.offers

import com.rentania.mpuzzle.android.game.fragments.offers.big.OfferSettings
import app.config2.PackageSource as TypePackage
import com.rentania.mpuzzle.database.PackagesRepository
import java.util.concurrent.TimeUnit
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Runs the non-payed discount offer on a 24 hour timer, with its start time kept in the offer
 * settings.
 */
class NonPayedDiscountOfferManagerImpl(
    val dbPackagesRepository: PackagesRepository,
    val offersSystemSettings: OfferSettings
) : NonPayedDiscountOfferManager {

    private var offerTimer: OfferTimerListener? = null
    /**
     * This is the timer's run length; durationMillis below is a separate minimum gap between
     * shows.
     */
    private val intervalMillis = TimeUnit.HOURS.toMillis(24)
    private val durationMillis = TimeUnit.MINUTES.toMillis(15L)

    private fun getRequestedNonPayedDiscountCompletedPuzzlesNumber() = 10

    private val timer = OfferTimerImpl(intervalMillis,
        settingsProvider = object : OfferTimerSettings {
            // The timer calls this when it finishes, so the saved start time becomes 0 and
            // wasStarted() then reports false.
            override fun onStart() {
                offersSystemSettings.setNonPayedDiscountStartTime(0)
            }

            // The finish reaches the listener only if one is set; with none it is dropped.
            override fun onFinish() {
                offerTimer?.onFinish()
            }

            override fun getSavedTime(): Long {
                return offersSystemSettings.getNonPayedDiscountStartTime()
            }

            override fun setSavedTime(savedTime: Long) {
                offersSystemSettings.setNonPayedDiscountStartTime(savedTime)
            }
        }
    )

    /**
     * Returns the stored last-shown timestamp, not an elapsed time; isShowIntervalPassed subtracts
     * it from the current time.
     */
    override fun getTimeSinceLastShown(): Long {
        return offersSystemSettings.getNonPayedDiscountLastShownTime()
    }

    override fun saveShownTime() {
        return offersSystemSettings.setNonPayedDiscountLastShownTime(System.currentTimeMillis())
    }

    override fun startCountdown() {
        timer.startCountdown()
    }

    /**
     * The counters are reset only when a new run really begins, not when a running timer is
     * restarted. The listener and the shown time update on every call.
     */
    override fun startOffer() {
        if (timer.start()) {
            offersSystemSettings.standardCounter.reset()
            offersSystemSettings.discountCounter.reset()
            offersSystemSettings.nonPayedCounter.reset()
        }
        offerTimer?.onStart()
        saveShownTime()
    }

    override fun stopCountdown() {
        timer.stopCountdown()
    }

    override fun isExpired(): Boolean {
        return timer.isExpired()
    }

    override fun wasStarted(): Boolean {
        return timer.wasStarted()
    }

    override fun cancel() {
        timer.cancel()
    }

    override fun setListener(listener: OfferTimerListener?) {
        offerTimer = listener
    }

    override fun getRemainingTimeObservable(): Observable<Long> {
        return timer.getRemainingTimeObservable()
    }

    override fun isRunning(): Boolean {
        return timer.isRunning()
    }

    /**
     * True once more than 15 minutes have passed since the saved last-shown time.
     */
    override fun isShowIntervalPassed(): Boolean {
        val now = System.currentTimeMillis()
        val timeSinceLastShown = getTimeSinceLastShown()

        // For example, a show 20 minutes ago gives 1200000 ms, which is above the 900000 ms limit,
        // so the result is true. A show 10 minutes ago gives 600000 ms, so the result is false.
        return now - timeSinceLastShown > durationMillis
    }

    /**
     * Needs at least 10 completed puzzles, not counting tutorial packages.
     */
    override fun checkCompletedPuzzlesRequirement(): Single<Boolean> {
        return Single
            .fromCallable {
                // fromCallable defers the count until subscription and runs it on whatever
                // scheduler the caller subscribes on. Every PackageSource except TUTORIAL is
                // passed as a vararg, so 9 completed puzzles give false and 10 give true.
                dbPackagesRepository.countCompletedBySource(*TypePackage.values().filter { it != TypePackage.TUTORIAL }.toTypedArray()) >= getRequestedNonPayedDiscountCompletedPuzzlesNumber() }
    }
}
