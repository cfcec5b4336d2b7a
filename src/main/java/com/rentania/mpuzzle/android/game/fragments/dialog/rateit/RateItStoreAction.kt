/*
 * One way of sending the user to a store page. perform runs it.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.rateit

interface RateItStoreAction {
    fun perform()
}
