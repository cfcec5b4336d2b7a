/*
 * Presenter contract for the collect-prizes dialog: attach a view, then load prizes, optionally
 * granting them.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.collectprizes

import com.rentania.mpuzzle.android.game.fragments.ViewAttachable

interface CollectPrizesPresenter: ViewAttachable<CollectPrizesView> {
    fun loadPrizes(grantGifts: Boolean)
}
