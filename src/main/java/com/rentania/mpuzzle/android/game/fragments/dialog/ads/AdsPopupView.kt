/*
 * Display callbacks the ads presenter uses for popup data and its label.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.ads

interface AdsPopupView {

    fun showAdsLabel(label: AdsLabelRes)

    fun setPopupData(popupModel: AdsPopupModel)
}
