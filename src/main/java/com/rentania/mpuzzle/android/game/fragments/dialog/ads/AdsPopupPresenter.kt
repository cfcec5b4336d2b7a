/*
 * Presenter that attaches to the popup view and handles acceptance.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.ads

import com.rentania.mpuzzle.android.game.fragments.ViewAttachable

interface AdsPopupPresenter : ViewAttachable<AdsPopupView> {
    fun onPopupAccepted(adsPopupModel: AdsPopupModel)
}
