package com.rentania.mpuzzle.android.game.fragments.offers

import com.rentania.mpuzzle.android.billing.BillingSystem
import app.offers.OfferSystemState
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Settings and state for the offer system.
 */
interface OffersSettings {
    fun setBillingSystem(billingSystem: BillingSystem)
    fun getActiveObservable(): Observable<Boolean>
    fun setActive(enabled: Boolean)
    fun getOfferKey(): String
    fun isOfferAvailable(): Boolean
    fun isOfferShown(): Boolean
    fun setOfferEnabled(enabled: Boolean)
    fun getStateTimerObservable(): Observable<Pair<OfferSystemState, Long>>
    fun getCurrentState(): OfferSystemState
    fun getNextState(): OfferSystemState
    fun isLimitReached(key: String, count: Int): Boolean
    fun isTimerActive(): Boolean
    fun isDiscountActive(): Boolean
    fun reset()
    fun isTimerFinished(): Boolean
    fun startTimer()
    fun canShowOffer(): Boolean
    fun isNonPayedDiscountAvailable(): Boolean
    fun onOfferShown()
    fun checkNonPayedDiscountRequirement(): Single<Boolean>
}
