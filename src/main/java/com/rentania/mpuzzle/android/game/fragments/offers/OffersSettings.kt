/*
 * Declares the offer settings contract: billing setup, payer and new-user checks, and no-ads state
 * in synchronous and reactive forms. It also covers offer lifecycle events, big-offer and discount
 * queries, and an offer timer stream.
 */
package com.rentania.mpuzzle.android.game.fragments.offers

import com.rentania.mpuzzle.android.billing.BillingSystem
import app.offers.OfferSystemState
import io.reactivex.Observable
import io.reactivex.Single

interface OffersSettings {
    fun setBillingSystem(billingSystem: BillingSystem)
    fun subscribeBilling()
    fun isPayer(): Boolean
    fun isNewUser(): Boolean
    fun getNoAdsObservable(): Observable<Boolean>
    /**
     * A Single yields one no-ads value, while getNoAdsObservable can emit many over time.
     */
    fun observeNoAds(): Single<Boolean>
    fun setNoAds(noAds: Boolean)
    fun setNoAdsSynced(synced: Boolean)
    fun isNoAdsEnabledSync(): Boolean
    fun isNoAdsEnabled(): Boolean
    fun getOffersLog(): String
    fun onOffersRefresh()
    fun onOffersStopped()
    fun onPuzzleSolved()
    fun isBigOfferActive(): Boolean
    fun needShowBigOffer(): Boolean
    fun getBigOfferState(): OfferSystemState
    fun getCurrentOffer(): OfferSystemState
    fun isNeedShowNonPayedDiscount(): Boolean
    fun isNonPayedDiscountShown(): Boolean
    fun getOfferTimerObservable(): Observable<Pair<OfferSystemState, Long>>
    fun isOfferAvailable(productCode: String, partnerId: Int): Boolean
}
