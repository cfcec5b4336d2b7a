/*
 * Receives the string id of a product download once its deletion is confirmed.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog

interface ProductDownloadDeleteListener {
    fun onProductDownloadDeleteConfirmed(productId: String)
}
