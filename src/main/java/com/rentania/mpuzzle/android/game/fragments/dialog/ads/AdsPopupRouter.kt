/*
 * Navigation actions the ads presenter triggers on acceptance or a missing product.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.ads

interface AdsPopupRouter {

    fun openProduct(productCode: String)

    fun showPackageInfoError()

    fun openCategory(categoryId: Int)

    fun openUrl(url: String)
}
