/*
 * Defines the presenter behind the boost dialog: it handles purchases, the end of the card
 * animation, sound playback, and exposes the state that gets saved.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.syvoria

import com.rentania.mpuzzle.android.game.fragments.ViewAttachable
import com.rentania.mpuzzle.android.game.fragments.dialog.collectevent.SoundPlayer

interface SyvoRiaPresenter : ViewAttachable<SyvoRiaView>, SoundPlayer {
    fun buyBoost(item: BoostItem)

    fun onCardsAnimated()

    fun getState(): BoostDialogState
}
