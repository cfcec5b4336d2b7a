/*
 * Calls the presenter makes on the dialog: reveal the card front, animated or not, or close.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.gift.base

interface GiftView {
    fun showFront(withAnimation: Boolean)
    fun exit()
}
