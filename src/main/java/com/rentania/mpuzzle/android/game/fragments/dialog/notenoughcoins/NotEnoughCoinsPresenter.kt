/*
 * Button actions and a resume hook, plus attach and detach from ViewAttachable.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.notenoughcoins

import com.rentania.mpuzzle.android.game.fragments.ViewAttachable

interface NotEnoughCoinsPresenter : ViewAttachable<NotEnoughCoinsView> {
    fun solvePuzzle()
    fun watchAd()
    fun onResume()
}
