/*
 * What the presenter drives: the coin item list and closing the dialog.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.coins

interface BuyCoinsView {
    fun onCoinsLoaded(coinsItems: List<BankCoinsItem>)

    fun dismiss()
}
