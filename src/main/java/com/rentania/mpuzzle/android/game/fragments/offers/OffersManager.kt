package com.rentania.mpuzzle.android.game.fragments.offers

import ym.p_2

/**
 * Tracks whether offers are active and when one was last shown.
 */
interface OffersManager {

    fun getActiveSubject(): p_2<Boolean>

    fun setActive(active: Boolean)

    fun isShownRecently(): Boolean

    fun saveShownTime()
}
