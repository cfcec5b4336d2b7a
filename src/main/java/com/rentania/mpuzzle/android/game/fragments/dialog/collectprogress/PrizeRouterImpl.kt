/*
 * Implements PrizeRouter by passing the checkpoint, the prize packages and the coordinates
 * straight to AppNavigator.requestPermissions, together with the FragmentManager given at
 * construction.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.collectprogress

import androidx.fragment.app.FragmentManager
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.utils.Coordinates

class PrizeRouterImpl(
    private val navigation: AppNavigator,
    private val fragmentManager: FragmentManager
) : PrizeRouter {
    override fun openPrizes(points: Int, prizePackages: List<String>, flyStartCoords: Coordinates) {
        navigation.requestPermissions(points, prizePackages, fragmentManager, flyStartCoords)
    }
}
