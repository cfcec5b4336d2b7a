package com.rentania.mpuzzle.android.game.fragments.editpuzzle

import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import app.config2.ContentPackage

class EditPuzzleRouterImpl(
    private val navigationListener: AppNavigator
) : EditPuzzleRouter {

    /**
     * Details open first, then the puzzle is opened by the package's order value.
     */
    override fun onPackageReady(packageInfo: ContentPackage) {
        navigationListener.openDetails(packageInfo)
        navigationListener.openPuzzle(packageInfo.getOrder())
    }

    /**
     * The editor is a full screen on the back stack, so closing it goes back to the screen that
     * opened it.
     */
    override fun close() {
        navigationListener.navigateBack()
    }
}
