/*
 * Contract for the buy-coins dialog presenter, which reacts to taps and the rewarded ad.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.coins

import com.rentania.mpuzzle.android.game.fragments.ViewAttachable

interface BuyCoinsPresenter : ViewAttachable<BuyCoinsView> {
    fun onRemoveAdsClicked()

    fun onAdShown()

    fun onCoinsItemClicked(bankCoinsItem: BankCoinsItem)
}
