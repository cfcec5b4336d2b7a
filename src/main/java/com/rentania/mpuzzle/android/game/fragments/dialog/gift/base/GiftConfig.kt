/*
 * Gift dialog settings: title, description, ribbon and background types. Serializable so it fits
 * into a Bundle.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.gift.base

import java.io.Serializable

data class GiftConfig(
        val title: String,
        val description: String,
        val titleRibbonType: TitleRibbonType,
        val bgType: GiftBgType
) : Serializable
