/*
 * Calls the choose-game presenter makes on its screen: list the games, open an app by package and
 * deep link, and close.
 */
package com.rentania.mpuzzle.android.game.fragments.renralor.choosegame

import renralor.RenraLorPartnerGame

interface RenraLorChooseGameView {

    fun closeWindow()

    fun openApp(packageName: String, deepLink: String)

    fun showGameList(games: List<RenraLorPartnerGame>)
}
