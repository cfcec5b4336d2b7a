/*
 * Offer active flag, as an Observable with a setter, plus shown-time tracking.
 */
package com.rentania.mpuzzle.android.game.fragments.offers

import io.reactivex.Observable

interface OffersManager {

    fun getActiveSubject(): Observable<Boolean>

    fun setActive(active: Boolean)

    fun isShownRecently(): Boolean

    fun saveShownTime()
}
