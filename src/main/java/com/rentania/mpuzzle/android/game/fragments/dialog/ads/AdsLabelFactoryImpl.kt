/*
 * Two known label codes map to fixed label subclasses, and any other code yields null.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.ads

class AdsLabelFactoryImpl : AdsLabelFactory {
    override fun createLabel(labelType: Int): AdsLabelRes? {
        return when (labelType) {
            234 -> DisneyAdsLabel()
            237 -> MarvelAdsLabel()
            else -> null
        }
    }
}
