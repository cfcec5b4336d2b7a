/*
 * Declares the big-offer operations that screens call: building the offer payload, pausing,
 * resuming and observing its countdown, and deciding whether the standard or discounted offer may
 * be shown.
 */
package com.rentania.mpuzzle.android.game.fragments.offers.big

import com.rentania.mpuzzle.android.game.fragments.offers.OfferTimerListener
import packtype.BraneDor
import io.reactivex.Observable

interface BigOfferManager {

    fun buildOfferData(): BraneDor
    fun pause()
    fun resume()
    fun isRunning(): Boolean
    fun isExpired(): Boolean
    fun reset()
    fun setListener(listener: OfferTimerListener?)
    fun observeTime(): Observable<Long>
    fun isTimerFinished(): Boolean
    fun isStandard(): Boolean
    fun canShowOffer(): Boolean
    fun canShowDiscount(): Boolean
    fun getMinPuzzles(): Int
    fun onShown()
    fun getTypeName(): String
    fun isDiscount(): Boolean

}
