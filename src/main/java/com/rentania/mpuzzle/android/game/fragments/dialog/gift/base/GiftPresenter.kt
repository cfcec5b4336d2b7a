/*
 * Calls the gift dialog makes into its presenter: a sound hook, a flip hook, card clicks and the
 * state to save.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.gift.base

import com.rentania.mpuzzle.android.game.fragments.ViewAttachable

interface GiftPresenter<V : GiftView> : ViewAttachable<V> {
    fun onShowSound()
    fun onFlipStarted()
    fun getState(): GiftState
    fun onCardBackClicked()
    fun onCardFrontClicked()
}
