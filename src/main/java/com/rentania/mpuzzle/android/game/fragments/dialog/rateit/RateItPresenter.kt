/*
 * Presenter contract for the rate dialog: view attachment from ViewAttachable, plus the three user
 * actions the fragment forwards.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.rateit

import com.rentania.mpuzzle.android.game.fragments.ViewAttachable

interface RateItPresenter : ViewAttachable<RateItView> {
    fun onRateClicked()

    fun onRatingChanged(value: Int)

    fun onCloseClicked()
}
