/*
 * Builds a GiftConfig from a title and description. The ribbon defaults to ORANGE and the
 * background to LEATHER.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.gift.base

class GiftConfigBuilder(
        private val title: String,
        private val description: String
) {
    private var titleRibbonType: TitleRibbonType = TitleRibbonType.ORANGE
    private var bgType: GiftBgType = GiftBgType.LEATHER

    fun build(): GiftConfig {
        return GiftConfig(title, description, titleRibbonType, bgType)
    }
}
