/*
 * Receives the id of a package once its deletion has been confirmed.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog

interface PackageDeleteListener {
    fun onPackageDeleteConfirmed(packageId: Long)
}
