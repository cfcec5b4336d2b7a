/*
 * Tracks whether the no-ads offer is active and when it was last shown. The active flag lives in a
 * BehaviorSubject that setActive feeds and getActiveSubject exposes, while the last-shown time is
 * kept in OfferSettings and checked against a 24 hour window.
 */
package com.rentania.mpuzzle.android.game.fragments.offers

import com.rentania.mpuzzle.android.game.fragments.offers.big.OfferSettings
import com.rentania.utils.TimeUtils
import com.rentania.mpuzzle.database.PackagesRepository
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import io.reactivex.Observable

/**
 * The active flag starts as false, and new subscribers get the latest value.
 */
class NoAdsOfferManager(
    private val dbPackagesRepository: PackagesRepository,
    private val settings: OfferSettings
) : OffersManager {

    /**
     * A fixed 24 hour window.
     */
    private val intervalMillis = TimeUnit.HOURS.toMillis(24)
    private val subject = BehaviorSubject.createDefault(false)

    override fun getActiveSubject(): Observable<Boolean> {
        return subject
    }

    override fun setActive(active: Boolean) {
        subject.onNext(active)
    }

    /**
     * Passes the saved last-shown time and the 24 hour window to TimeUtils.isExpired.
     */
    override fun isShownRecently(): Boolean {
        return !TimeUtils.isExpired(settings.getNoAdsOfferLastShownTime(), intervalMillis)
    }

    override fun saveShownTime() {
        // This is wall-clock time in milliseconds, and isShownRecently reads it back from the same
        // setting.
        settings.setNoAdsOfferLastShownTime(System.currentTimeMillis())
    }
}
