/*
 * Navigation the monthly gift presenter needs: open a package or close the dialog.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.gift.month

interface GiftMonthRouter {

    fun openPackage(packageId: String)

    fun exit()

}
