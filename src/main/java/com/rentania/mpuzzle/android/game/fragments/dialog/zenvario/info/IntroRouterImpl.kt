/*
 * Routes the intro dialog's openRegistration request through AppNavigator, where the
 * openLeaderboard call does the navigation.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.zenvario.info

import com.rentania.mpuzzle.android.activities.navigation.AppNavigator

class IntroRouterImpl(
    private val navigation: AppNavigator
) : IntroRouter{

    override fun openRegistration() {
        navigation.openLeaderboard()
    }

}
