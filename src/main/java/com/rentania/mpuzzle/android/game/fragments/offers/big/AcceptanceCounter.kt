/*
 * Stores two integer thresholds, an accepted count and a not-accepted count, in SharedPrefsStorage
 * under the given key plus a suffix. The value -1 marks a threshold that was never set or was
 * cleared by reset. The reached checks compare a caller's current count against a stored
 * threshold.
 */
package com.rentania.mpuzzle.android.game.fragments.offers.big

import com.rentania.mpuzzle.android.constansts.SharedPrefsStorage

class AcceptanceCounter(
    private val mStoreKey: String,
    private val mStore: SharedPrefsStorage
) {

    private val acceptedSuffix: String = "_accepted"
    private val notAcceptedSuffix: String = "_not_accepted"
    private val defaultValue: Int = -1

    var acceptedCount: Int
        set(count) {
            mStore.putInt(mStoreKey + acceptedSuffix, count)
        }
        get() {
            return mStore.getInt(mStoreKey + acceptedSuffix, defaultValue)
        }

    var notAcceptedCount: Int
        set(count) {
            mStore.putInt(mStoreKey + notAcceptedSuffix, count)
        }
        get() {
            return mStore.getInt(mStoreKey + notAcceptedSuffix, defaultValue)
        }

    /**
     * True if either threshold is stored; right after reset both read -1, so this returns false.
     */
    fun hasCounts(): Boolean {
        return acceptedCount != defaultValue || notAcceptedCount != defaultValue
    }

    /**
     * Returns false while the threshold is unset; with acceptedCount 7, a count of 7 or 8 returns
     * true and 6 returns false.
     */
    fun isAcceptedReached(count: Int): Boolean {
        return acceptedCount != defaultValue && count >= acceptedCount
    }

    fun isNotAcceptedReached(count: Int): Boolean {
        return notAcceptedCount != defaultValue && count >= notAcceptedCount
    }

    /**
     * Both writes go through the setters, so they land in the store and not only in memory.
     */
    fun reset() {
        acceptedCount = defaultValue
        notAcceptedCount = defaultValue
    }

    override fun toString(): String {
        return mStoreKey + ": " + acceptedSuffix + " : " + acceptedCount + " --- " + notAcceptedSuffix + " : " + notAcceptedCount

    }


}
