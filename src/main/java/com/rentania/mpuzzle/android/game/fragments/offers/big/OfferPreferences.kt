/*
 * Implements OfferSettings on a single SharedPrefsStorage file named offers_system_prefs. Each
 * getter and setter pair reads or writes one key, with fixed defaults for values never written.
 * The three AcceptanceCounter objects and the OfferCounter share that same store under their own
 * keys. BigOfferManagerImpl reads and updates them to decide when offers show. Because each value
 * lives in preferences, state written by one instance is seen by the next.
 */
package com.rentania.mpuzzle.android.game.fragments.offers.big

import android.content.Context
import com.rentania.mpuzzle.android.constansts.SharedPrefsStorage
import timber.log.Timber

internal class OfferPreferences(context: Context) : OfferSettings {

    /**
     * Copies the stored set into a new mutable set, adds the id and writes the whole set back.
     * Adding an id that is already present leaves the set unchanged.
     */
    override fun addIgnoredOffer(supperOfferIgnoredId: String) {
        Timber.tag("TESTING").d("ignored supper offer id $supperOfferIgnoredId")
        val newIgnoredOffers = getIgnoredOffers().toMutableSet().apply { add(supperOfferIgnoredId) }
        store.putStringSet(PREF_IGNORED_OFFERS, newIgnoredOffers)
    }

    override fun clearIgnoredOffers() {
        // Writes an empty set instead of removing the key, so getIgnoredOffers returns empty
        // afterwards.
        store.putStringSet(PREF_IGNORED_OFFERS, setOf())
    }

    override fun getIgnoredOffers(): Set<String> {
        val ignoredSupperOffers = store.getStringSet(PREF_IGNORED_OFFERS, HashSet())
        Timber.tag("TESTING").d("ignored supper offers list $ignoredSupperOffers")
        return ignoredSupperOffers
    }

    override fun getLastChanceTypeName(): String = store.getString(PREF_LAST_CHANCE_TYPE_NAME, "")

    override fun setLastChanceTypeName(typeName: String) {
        store.putString(PREF_LAST_CHANCE_TYPE_NAME, typeName)
    }

    /**
     * Defaults to true until setActualizeNeeded stores a value.
     */
    override fun isActualizeNeeded(): Boolean = store.getBoolean(
        PREF_NEED_ACTUALIZE_CONSIDER_OLD_PURCHASES,
        true
    )

    override fun setActualizeNeeded(needed: Boolean) {
        store.putBoolean(
            PREF_NEED_ACTUALIZE_CONSIDER_OLD_PURCHASES,
            needed
        )
    }

    /**
     * Returns 0 when no time has been stored.
     */
    override fun getNoAdsOfferLastShownTime(): Long {
        return store.getLong(PREF_NO_ADS_OFFER_LAST_SHOWN_TIME, 0)
    }

    override fun setNoAdsOfferLastShownTime(time: Long) {
        store.putLong(PREF_NO_ADS_OFFER_LAST_SHOWN_TIME, time)
    }

    /**
     * Returns null until a state is saved; BigOfferManagerImpl then starts in Standard.
     */
    override fun getBigOfferState(): String? {
        return store.getString(PREF_BIG_OFFER_STATE, null)
    }

    override fun setBigOfferState(state: String) {
        store.putString(PREF_BIG_OFFER_STATE, state)
    }

    override fun getNonPayedDiscountStartTime(): Long {
        return store.getLong(
            PREF_NON_PAYED_DISCOUNT_START_TIME,
            0
        )
    }

    override fun setNonPayedDiscountStartTime(startTime: Long) {
        store.putLong(
            PREF_NON_PAYED_DISCOUNT_START_TIME,
            startTime
        )
    }

    /**
     * Returns null until setOffersSystemUserState stores a value.
     */
    override fun getOffersSystemUserState(): String? {
        return store.getString(PREF_OFFERS_SYSTEM_USER_STATE, null)
    }

    override fun setOffersSystemUserState(state: String) {
        store.putString(PREF_OFFERS_SYSTEM_USER_STATE, state)
    }

    override fun getNonPayedDiscountLastShownTime(): Long {
        return store.getLong(PREF_NON_PAYED_DISCOUNT_LAST_SHOWN_TIME, 0)
    }

    override fun setNonPayedDiscountLastShownTime(time: Long) {
        store.putLong(PREF_NON_PAYED_DISCOUNT_LAST_SHOWN_TIME, time)
    }

    /**
     * Each counter getter returns the same instance on every call, so all callers share one object
     * per key.
     */
    override val standardCounter: AcceptanceCounter
        get() = mStandardCounter

    override val nonPayedCounter: AcceptanceCounter
        get() = mNonPayedCounter

    override val puzzlesCounter: OfferCounter
        get() = mPuzzlesCounter

    override val discountCounter: AcceptanceCounter
        get() = mDiscountCounter

    /**
     * Read and written by BigOfferManagerImpl's timer settings; a value never stored reads as 0.
     */
    override var bigOfferStartTime: Long
        get() = store.getLong(
            PREF_BIG_OFFER_START_TIME,
            0
        )
        set(startTime) = store.putLong(
            PREF_BIG_OFFER_START_TIME,
            startTime
        )

    /**
     * Although the store is lazy, it is created during construction, because the counter fields
     * below use it in their initializers.
     */
    private val store: SharedPrefsStorage by lazy {
        SharedPrefsStorage(context, PREFS_OFFERS_SYSTEM)
    }

    /**
     * These counter fields must stay below store. If they came first, they would read the delegate
     * before it is assigned.
     */
    private val mStandardCounter: AcceptanceCounter =
        AcceptanceCounter(
            PREF_BIG_OFFER_STANDARD_COUNTER,
            store
        )
    private val mDiscountCounter: AcceptanceCounter =
        AcceptanceCounter(
            PREF_BIG_OFFER_DISCOUNT_COUNTER,
            store
        )

    private val mNonPayedCounter: AcceptanceCounter =
        AcceptanceCounter(
            PREF_NON_PAYED_OFFER_COUNTER,
            store
        )
    /**
     * Starts inactive unless a count is already stored under its key; see OfferCounter.
     */
    private val mPuzzlesCounter: OfferCounter =
        OfferCounter(
            PREF_PUZZLES_NUMBER_AFTER_PAYED_STATE,
            store
        )

    /**
     * Changing any key string makes existing saved values unreachable, since they are read back
     * only by these names.
     */
    companion object {
        private const val PREFS_OFFERS_SYSTEM = "offers_system_prefs"
        private const val PREF_BIG_OFFER_START_TIME = "big_offer_start_time"
        private const val PREF_BIG_OFFER_STATE = "big_offer_state"
        private const val PREF_BIG_OFFER_STANDARD_COUNTER = "big_offer_standard_counter"
        private const val PREF_BIG_OFFER_DISCOUNT_COUNTER = "big_offer_discount_counter"
        private const val PREF_NON_PAYED_DISCOUNT_LAST_SHOWN_TIME =
            "non_payed_discount_last_shown_time"
        private const val PREF_NON_PAYED_DISCOUNT_START_TIME= "non_payed_discount_start_time"

        private const val PREF_NON_PAYED_OFFER_COUNTER = "non_payed_offer_counter"
        private const val PREF_LAST_CHANCE_TYPE_NAME = "super_offer_last_chance_type_name"
        private const val PREF_IGNORED_OFFERS = "super_offer_ids_ignored"
        private const val PREF_NO_ADS_OFFER_LAST_SHOWN_TIME = "no_ads_offer_last_shown_time"
        private const val PREF_PUZZLES_NUMBER_AFTER_PAYED_STATE =
            "puzzles_number_after_payed_state"

        private const val PREF_NEED_ACTUALIZE_CONSIDER_OLD_PURCHASES =
            "need_actualize_system_consider_old_purchases"

        private const val PREF_OFFERS_SYSTEM_USER_STATE = "offers_system_user_state"
    }
}
