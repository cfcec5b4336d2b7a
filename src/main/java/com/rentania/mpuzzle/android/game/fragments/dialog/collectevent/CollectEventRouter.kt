/*
 * Navigation the presenter needs: launching a game and queuing the end or begin popup.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.collectevent

import com.rentania.mpuzzle.android.GameModel

interface CollectEventRouter {
    fun openGame(gameModel: GameModel)
    fun showEndPopup()
    fun showBeginPopup()
}
