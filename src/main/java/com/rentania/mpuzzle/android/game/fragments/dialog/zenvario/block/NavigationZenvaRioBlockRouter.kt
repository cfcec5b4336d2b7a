/*
 * Exiting to the menu from the block dialog is carried out by opening the leaderboard through the
 * navigator.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.zenvario.block

import com.rentania.mpuzzle.android.activities.navigation.AppNavigator

class NavigationZenvaRioBlockRouter(private val navigation: AppNavigator) : ZenvaRioBlockRouter {

    override fun exitToMenu() {
        navigation.openLeaderboard()
    }
}
