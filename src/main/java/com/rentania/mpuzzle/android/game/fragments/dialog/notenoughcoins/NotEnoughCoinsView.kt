/*
 * Callbacks the presenter uses to dismiss the dialog and toggle the ad button.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.notenoughcoins

interface NotEnoughCoinsView {
    fun exit()
    fun initAdButton(adAvailable: Boolean)
}
