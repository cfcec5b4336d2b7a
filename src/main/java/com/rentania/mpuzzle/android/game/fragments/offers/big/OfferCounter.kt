/*
 * Keeps one integer count in SharedPrefsStorage. Writes through setCount or increment take effect
 * only while the counter is active. The counter is active when a value other than -1 is already
 * stored, or after reset.
 */
package com.rentania.mpuzzle.android.game.fragments.offers.big

import com.rentania.mpuzzle.android.constansts.SharedPrefsStorage

class OfferCounter(
    private val storeKey: String,
    private val store: SharedPrefsStorage,
    active: Boolean = false
) {

    private val defaultValue: Int = -1

    // Counting is active only once a value has been stored
    private var active: Boolean = (getCount() != defaultValue)

    fun getCount(): Int {
        return store.getInt(storeKey, defaultValue)
    }

    fun setCount(count: Int) {
        if (active) {
            store.putInt(storeKey, count)
        }
    }

    /**
     * Reads the stored value and writes it back plus one; these are two separate store calls.
     */
    fun increment() {
        if (active) {
            val count = getCount()
            store.putInt(storeKey, count + 1)
        }
    }

    /**
     * Writes 0 and turns counting on, so later setCount and increment calls are stored.
     */
    fun reset() {
        store.putInt(storeKey, 0)
        active = true
    }
}
