/*
 * Actions the no-ads dialog forwards, plus attach and detach from ViewAttachable.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.noadspack

import com.rentania.mpuzzle.android.game.fragments.ViewAttachable

interface NoAdsPackPresenter: ViewAttachable<NoAdsPackView> {
    fun purchaseNoAds()
    fun dismissOffer()
}
