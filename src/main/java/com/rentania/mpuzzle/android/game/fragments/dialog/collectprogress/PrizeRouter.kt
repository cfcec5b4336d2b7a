/*
 * Opens the prizes screen for a checkpoint from the given start coordinates.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.collectprogress

import com.rentania.utils.Coordinates

interface PrizeRouter {
    fun openPrizes(points: Int, prizePackages: List<String>, flyStartCoords: Coordinates)
}
