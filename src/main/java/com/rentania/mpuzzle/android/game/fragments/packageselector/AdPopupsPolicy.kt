/*
 * Decides whether ad popups are enabled, synchronously or through a Single, and checks product
 * purchases.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector

import io.reactivex.Single

interface AdPopupsPolicy {
    fun adPopupsEnabled(): Boolean

    fun isProductPurchased(code: String): Boolean

    fun observeAdPopupsEnabled(): Single<Boolean>
}
