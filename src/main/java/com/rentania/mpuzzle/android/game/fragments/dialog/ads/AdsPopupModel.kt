/*
 * Serializable popup data passed via arguments; nullable text fields are hidden or defaulted by
 * the dialog.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.ads

import app.model.CatalogEntity
import java.io.Serializable

data class AdsPopupModel(
    val featuredId: String,
    val imageUrl: String,
    val title: String?,
    val description: String?,
    val btnText: String?,
    val featuredType: CatalogEntity.Type2,
    val categoryId: Int?,
    val productCode: String?,
    val link: String?,
    val needDownloadProduct: Boolean
) : Serializable
