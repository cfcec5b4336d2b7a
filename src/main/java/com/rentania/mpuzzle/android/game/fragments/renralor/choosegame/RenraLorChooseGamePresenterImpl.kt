/*
 * Presenter for the partner-game chooser. Attaching shows the games from the BonusStateController
 * and then resets the controller. Picking a game reports a MagicBonus transition to analytics,
 * including whether the app is installed. An unlocked game is then opened by package and deep
 * link, and a locked one is selected in the controller. attachView must come first, since exit and
 * onGameSelected use the view.
 */
package com.rentania.mpuzzle.android.game.fragments.renralor.choosegame

import analytics.AnalyticsManager
import com.rentania.mpuzzle.android.game.fragments.ViewAttacher
import com.rentania.utils.ResourceUtils
import renralor.RenraLorPartnerGame
import app.brarotix.BonusStateController
import device.DeviceUtils

class RenraLorChooseGamePresenterImpl(
    private val renraLorManager: BonusStateController
) : ViewAttacher<RenraLorChooseGameView>(), RenraLorChooseGamePresenter {

    override fun attachView(view: RenraLorChooseGameView) {
        super.attachView(view)

        view.showGameList(renraLorManager.getGames())

        // reset runs only after getGames, so the list already shown reflects the controller before
        // the reset.
        renraLorManager.reset()
    }

    override fun exit() {
        view.closeWindow()
    }

    override fun onGameSelected(game: RenraLorPartnerGame) {
        AnalyticsManager.getInstance().transitionStarted(
            game.packageName,
            DeviceUtils.isAppInstalled(ResourceUtils.getInstance().getContext(), game.packageName),
            AnalyticsManager.TransitionType.MagicBonus
        )

        if (renraLorManager.isGameUnlocked(game.packageName)) {
            view.openApp(game.packageName, game.deepLink)
        } else {
            renraLorManager.selectGame(game.packageName)
        }
        // The window closes in both branches, whether the app was opened or the game was only
        // selected.
        view.closeWindow()
    }
}
