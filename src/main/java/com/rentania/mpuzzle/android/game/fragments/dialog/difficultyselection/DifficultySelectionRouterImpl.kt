/*
 * Keeps the four collaborators passed in at construction and turns each router call into one call
 * on them. Starting play shows the dialog with a result through the navigator, VIP goes to the
 * store, and opening a game goes through the launch callback together with the rotation flag.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.difficultyselection

import analytics.Location2
import reward.RewardInfo
import com.rentania.mpuzzle.android.GameModel
import com.rentania.mpuzzle.android.PuzzleLaunchCallback
import com.rentania.mpuzzle.android.PuzzleListener
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment

/**
 * Routes actions from the difficulty selection dialog to app navigation and to the puzzle
 * launcher.
 */
class DifficultySelectionRouterImpl constructor(
    private val gameListener: PuzzleListener,
    private val dialog: BaseDialogFragment,
    private val navigationListener: AppNavigator,
    private val startGameRouter: PuzzleLaunchCallback
) : DifficultySelectionRouter {

    override fun startPlay(rewardInfo: RewardInfo) {
        // Opens the dialog fragment through the navigator and passes the reward info along as its
        // result payload.
        navigationListener.showFragmentWithResult(dialog, rewardInfo)
    }

    /**
     * DifficultyDlg is passed as the store location for this opening.
     */
    override fun openVip() {
        navigationListener.openStoreItem(Location2.DifficultyDlg)
    }

    override fun openGame(gameModel: GameModel, isRotation: Boolean) {
        // Passes the stored puzzle listener along so the launched game reports back to it.
        startGameRouter.launchPuzzle(gameModel, gameListener, isRotation)
    }
}
