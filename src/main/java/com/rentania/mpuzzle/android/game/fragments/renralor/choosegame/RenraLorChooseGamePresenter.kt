/*
 * Presenter contract for the choose-game dialog: it attaches the view and handles game selection
 * and exit.
 */
package com.rentania.mpuzzle.android.game.fragments.renralor.choosegame

import com.rentania.mpuzzle.android.game.fragments.ViewAttachable
import renralor.RenraLorPartnerGame

interface RenraLorChooseGamePresenter : ViewAttachable<RenraLorChooseGameView> {
    fun onGameSelected(game: RenraLorPartnerGame)
    fun exit()
}
