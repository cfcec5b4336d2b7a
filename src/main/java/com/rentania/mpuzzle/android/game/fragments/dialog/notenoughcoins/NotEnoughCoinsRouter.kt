/*
 * Screens the not-enough-coins dialog can send the player to.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.notenoughcoins

interface NotEnoughCoinsRouter {
    fun openPuzzleSelection()
    fun openCoinShop()
}
