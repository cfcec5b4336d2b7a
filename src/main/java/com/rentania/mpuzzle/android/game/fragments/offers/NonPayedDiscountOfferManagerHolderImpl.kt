/*
 * Stores the manager from setManager in a lateinit field, and each call replaces the earlier one.
 */
package com.rentania.mpuzzle.android.game.fragments.offers

class NonPayedDiscountOfferManagerHolderImpl : NonPayedDiscountOfferManagerHolder {

    private lateinit var manager: NonPayedDiscountOfferManager

    override fun setManager(nonPayedDiscountOfferManager: NonPayedDiscountOfferManager) {
        this.manager = nonPayedDiscountOfferManager
    }
}
