/*
 * Carries out each router request as one AppNavigator call, and puzzle selection passes null to
 * openDetails.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.notenoughcoins

import com.rentania.mpuzzle.android.activities.navigation.AppNavigator

class NotEnoughCoinsRouterImpl(
        private val navigation: AppNavigator
) : NotEnoughCoinsRouter {

    override fun openPuzzleSelection() {
        navigation.openDetails(null)
    }

    override fun openCoinShop() {
        navigation.openRegister()
    }
}
