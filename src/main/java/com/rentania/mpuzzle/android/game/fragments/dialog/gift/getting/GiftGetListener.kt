/*
 * Callback through which the gift dialog hands the obtained gift to its parent fragment.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.gift.getting

interface GiftGetListener {

    fun onGetGift(giftData: GiftData)
}
