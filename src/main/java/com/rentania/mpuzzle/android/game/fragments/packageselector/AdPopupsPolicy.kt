package com.rentania.mpuzzle.android.game.fragments.packageselector

import ym.w_2

/**
 * Decides whether ad popups show and exposes purchase lookups.
 */
interface AdPopupsPolicy {
    fun adPopupsEnabled(): Boolean

    fun isProductPurchased(code: String): Boolean

    fun observeAdPopupsEnabled(): w_2<Boolean>
}
