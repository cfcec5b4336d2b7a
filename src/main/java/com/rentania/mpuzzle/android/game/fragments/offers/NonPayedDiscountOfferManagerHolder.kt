/*
 * Contract for handing over a NonPayedDiscountOfferManager after construction.
 */
package com.rentania.mpuzzle.android.game.fragments.offers

interface NonPayedDiscountOfferManagerHolder {

    fun setManager(manager: NonPayedDiscountOfferManager)
}
