/*
 * Callbacks for when an offer timer starts and finishes.
 */
package com.rentania.mpuzzle.android.game.fragments.offers

interface OfferTimerListener {
    fun onStart()
    fun onFinish()
}
