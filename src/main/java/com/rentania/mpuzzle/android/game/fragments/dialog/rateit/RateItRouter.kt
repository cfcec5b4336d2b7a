/*
 * Routing boundary that opens a store page where the user can rate the app.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.rateit

interface RateItRouter {
    fun openStore()
}
