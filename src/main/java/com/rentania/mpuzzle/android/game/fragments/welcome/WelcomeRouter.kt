/*
 * Navigation actions the welcome presenter requests, implemented by WelcomeRouterImpl.
 */
package com.rentania.mpuzzle.android.game.fragments.welcome

import com.rentania.mpuzzle.android.GameModel

interface WelcomeRouter {
    fun navigateBack()
    fun openDownloadsFeed()
    fun startTutorialGame(tutorialGameModel: GameModel)
    fun openPackageSelector()
}
