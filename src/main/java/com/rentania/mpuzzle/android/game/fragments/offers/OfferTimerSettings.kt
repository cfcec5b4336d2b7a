/*
 * Offer timer start and finish hooks plus a saved Long time.
 */
package com.rentania.mpuzzle.android.game.fragments.offers

interface OfferTimerSettings {
    fun onStart()
    fun onFinish()
    fun getSavedTime(): Long
    fun setSavedTime(savedTime: Long)
}
