/*
 * Supplies popup data, records shown popups, gates display, and fetches products asynchronously by
 * code.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.ads

import com.rentania.mpuzzle.android.entities.Product
import io.reactivex.Single

interface AdsPopupRepository {
    fun fetchProduct(productCode: String): Single<Product>
    fun canShowPopup(): Boolean
    fun getFeaturedPopup(): AdsPopupModel?
    fun markPopupShown(adsPopupId: String)
}
