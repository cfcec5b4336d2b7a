/*
 * Defines the persisted offer state: ignored offer ids, timestamps, flags, the big-offer state
 * string and start time, and the counters that BigOfferManagerImpl compares against the puzzle
 * count.
 */
package com.rentania.mpuzzle.android.game.fragments.offers.big

interface OfferSettings {
    fun addIgnoredOffer(supperOfferIgnoredId: String)
    fun clearIgnoredOffers()
    fun getIgnoredOffers(): Set<String>
    /**
     * The counters are exposed as shared objects, so updates through them are stored directly.
     */
    val standardCounter: AcceptanceCounter
    val nonPayedCounter: AcceptanceCounter
    val puzzlesCounter: OfferCounter
    val discountCounter: AcceptanceCounter
    var bigOfferStartTime: Long
    /**
     * Holds the value of a big-offer state, which is read back through fromValue.
     */
    fun getBigOfferState(): String?
    fun setBigOfferState(state: String)
    fun getLastChanceTypeName(): String
    fun setLastChanceTypeName(typeName: String)
    fun isActualizeNeeded(): Boolean
    fun setActualizeNeeded(needed: Boolean)
    fun getNoAdsOfferLastShownTime(): Long
    fun setNoAdsOfferLastShownTime(time: Long)
    fun getNonPayedDiscountStartTime(): Long
    fun setNonPayedDiscountStartTime(startTime: Long)
    fun getOffersSystemUserState(): String?
    fun setOffersSystemUserState(state: String)
    fun getNonPayedDiscountLastShownTime(): Long
    fun setNonPayedDiscountLastShownTime(time: Long)
}
