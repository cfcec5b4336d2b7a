/*
 * Presenter contract for the discount dialog: attaching a view, plus start, shop-click and
 * error-display events.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.collectiondiscount

import com.rentania.mpuzzle.android.game.fragments.ViewAttachable

interface CollectionDiscountPresenter : ViewAttachable<CollectionDiscountView> {

    fun onStart()

    fun onShopClicked()

    fun showError(message: String)

}
