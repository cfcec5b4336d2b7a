/*
 * Lets the presenter close the no-ads dialog with an error.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.noadspack

interface NoAdsPackView {
    fun closeWithError()
}
