/*
 * Presenter contract for the monthly gift dialog, adding the view-button tap to the shared gift
 * presenter.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.gift.month

import com.rentania.mpuzzle.android.game.fragments.dialog.gift.base.GiftPresenter

interface GiftMonthPresenter : GiftPresenter<GiftMonthView> {
    
    fun onViewClicked()

}
