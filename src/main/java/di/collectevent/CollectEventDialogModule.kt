/*
 * Builds the presenter and router for the collect-event dialog. Each factory method combines the
 * dependencies passed to it with three values fixed at construction: the fragment, its PopupState
 * and an optional PopupQueueView. createCollectEventPresenter takes a CollectEventRouter as an
 * argument, so the router has to be created first when both come from this module.
 */
package di.collectevent

import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.activities.navigation.PopupParamsFactory
import com.rentania.mpuzzle.android.collectevent.core.CollectEventController
import com.rentania.mpuzzle.android.game.fragments.daily.DailyRouter
import com.rentania.mpuzzle.android.game.fragments.dialog.collectevent.CollectEventDialogFragment
import com.rentania.mpuzzle.android.game.fragments.dialog.collectevent.CollectEventPresenter
import com.rentania.mpuzzle.android.game.fragments.dialog.collectevent.CollectEventPresenterImpl
import com.rentania.mpuzzle.android.game.fragments.dialog.collectevent.CollectEventRouter
import com.rentania.mpuzzle.android.game.fragments.dialog.collectevent.CollectEventRouterImpl
import com.rentania.mpuzzle.android.game.fragments.dialog.collectevent.PopupState
import com.rentania.mpuzzle.android.game.fragments.packageselector.view.PopupQueueView
import com.rentania.mpuzzle.android.PuzzleFactory
import com.rentania.mpuzzle.android.sound.SoundController
import com.rentania.mpuzzle.database.PackagesRepository
import com.rentania.utils.GamePreferences
import app.level.LevelManager
import app.user.PuzzleAccessChecker
import vip.VipAccountStorage

/**
 * These values are captured once, and both factory methods read the same fields, so everything
 * built by one module instance shares this fragment, popup state and queue view.
 */
class CollectEventDialogModule(private val fragment: CollectEventDialogFragment,
                               private val popupState: PopupState,
                               private val packageSelectorView: PopupQueueView?) {

    /**
     * Only popupState comes from the module's fields. Preferences are read from the
     * GamePreferences singleton instead of a parameter, so a caller cannot substitute them here.
     */
    fun createCollectEventPresenter(collectEventManager: CollectEventController,
                                    musicManager: SoundController,
                                    collectEventRouter: CollectEventRouter,
                                    gameModelFactory: PuzzleFactory,
                                    dbPackagesRepository: PackagesRepository,
                                    subscribeManager: PuzzleAccessChecker,
                                    levelManager: LevelManager): CollectEventPresenter {
        // The arguments are positional and ordered differently from the parameter list. popupState
        // sits between the packages repository and the level manager, and the access checker goes
        // last, so any change must follow the constructor's order.
        return CollectEventPresenterImpl(collectEventManager,
                musicManager,
                collectEventRouter,
                GamePreferences.getInstance(),
                gameModelFactory,
                dbPackagesRepository,
                popupState,
                levelManager,
                subscribeManager)
    }

    /**
     * packageSelectorView is nullable and is passed through unchanged, so the router receives null
     * whenever the module was built without a queue view.
     */
    fun createCollectEventRouter(navigation: AppNavigator,
                                 vipAccountStorage: VipAccountStorage,
                                 transationParamsProvider: PopupParamsFactory,
                                 dailyRouter: DailyRouter): CollectEventRouter {
        return CollectEventRouterImpl(navigation,
                fragment,
                vipAccountStorage,
                packageSelectorView,
                transationParamsProvider,
                dailyRouter)
    }
}
