/*
 * Turns presenter requests into navigation. Games launch through a PuzzleNavigator built once from
 * the fragment's activity at construction. The begin and end popups are queued on the popup queue
 * with parameters from PopupParamsFactory.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.collectevent

import androidx.fragment.app.Fragment
import com.rentania.mpuzzle.android.GameModel
import com.rentania.mpuzzle.android.PuzzleNavigator
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.activities.navigation.PopupParamsFactory
import com.rentania.mpuzzle.android.game.fragments.daily.DailyRouter
import com.rentania.mpuzzle.android.game.fragments.packageselector.view.PopupQueueView
import vip.VipAccountStorage

class CollectEventRouterImpl(
    navigationListener: AppNavigator,
    private val fragment: Fragment,
    vipAccountStorage: VipAccountStorage,
    private var popupQueue: PopupQueueView?,
    private val transactionParamsProvider: PopupParamsFactory,
    private val dailyRouter: DailyRouter
) : CollectEventRouter {

    private val gameRouter = PuzzleNavigator(
        navigationListener,
        vipAccountStorage,
        fragment.activity,
        dailyRouter
    )

    override fun openGame(gameModel: GameModel) {
        gameRouter.launchPuzzleFromCategory(gameModel, false, false)
    }

    /**
     * Does nothing without a popup queue. It needs a parent fragment, whose child fragment manager
     * hosts the End-state popup.
     */
    override fun showEndPopup() {
        popupQueue?.showPopupInQueue(
            20,
            transactionParamsProvider.forCollectEvent(PopupState.End, fragment.parentFragment!!.childFragmentManager)
        )
    }

    /**
     * Follows the same queue value and null rules as showEndPopup, but uses child-fragment
     * parameters for the parent fragment.
     */
    override fun showBeginPopup() {
        popupQueue?.showPopupInQueue(
            20,
            transactionParamsProvider.forChildFragment(fragment.parentFragment!!)
        )
    }
}
