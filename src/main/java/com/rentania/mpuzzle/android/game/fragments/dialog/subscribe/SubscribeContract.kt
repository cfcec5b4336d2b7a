package com.rentania.mpuzzle.android.game.fragments.dialog.subscribe

import com.rentania.mpuzzle.android.game.fragments.ViewAttachable

/**
 * Presenter side of the subscribe dialog, attached to a SubscribeView.
 */
interface SubscribeContract : ViewAttachable<SubscribeView> {
    fun purchaseYear()
    fun purchaseWeek()
    fun purchaseMonth()
    fun getSubscribeState(): SubscribeState?
}
