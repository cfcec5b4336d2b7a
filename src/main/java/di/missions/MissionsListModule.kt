/*
 * Builds the presenter and router for the missions list screen. The fragment and a CoinsCounter
 * are fixed at construction, and every other dependency arrives as a method argument.
 * createMissionsPresenter needs a MissionsListRouter, so createMissionsRouter has to run first
 * when both come from this module.
 */
package di.missions

import com.rentania.mpuzzle.android.PuzzleFactory
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.billing.BillingSystem
import com.rentania.mpuzzle.android.constansts.GamePreferences
import com.rentania.mpuzzle.android.game.fragments.CoinsCounter
import com.rentania.mpuzzle.android.game.fragments.daily.DailyRouter
import com.rentania.mpuzzle.android.game.fragments.missions.list.MissionPackageResolver
import com.rentania.mpuzzle.android.game.fragments.missions.list.MissionsListController
import com.rentania.mpuzzle.android.game.fragments.missions.list.MissionsListFragment
import com.rentania.mpuzzle.android.game.fragments.missions.list.MissionsListPresenter
import com.rentania.mpuzzle.android.game.fragments.missions.list.MissionsListRouter
import com.rentania.mpuzzle.android.game.fragments.missions.list.MissionsListContract
import com.rentania.mpuzzle.android.market.downloader.PurchaseManager
import com.rentania.mpuzzle.android.missions.MissionManager
import com.rentania.mpuzzle.database.PackagesRepository
import com.rentania.utils.lanvitec.LanviTec
import app.level.LevelManager
import app.level.LevelUpRepository
import vip.VipAccountStorage
import data.DataController
import puzzle.util.AsyncPuzzleSaver

/**
 * missionTopBarHelper is not a parameter of the presenter factory. It is taken from this field, so
 * every presenter built by one module instance shares the same counter.
 */
class MissionsListModule(private val missionsListFragment: MissionsListFragment,
                         private val missionTopBarHelper: CoinsCounter) {

    /**
     * The preferences here are the constansts.GamePreferences type supplied by the caller, unlike
     * the collect-event module, which reads the utils singleton itself.
     */
    fun createMissionsPresenter(billingSystem: BillingSystem,
                                router: MissionsListRouter,
                                dataController: DataController,
                                packagesRepository: PackagesRepository,
                                gameModelFactory: PuzzleFactory,
                                missionsInteractor: MissionPackageResolver,
                                downloadManager: PurchaseManager,
                                lanviTec: LanviTec,
                                appSettings: GamePreferences,
                                levelManager: LevelManager,
                                levelUpInteractor: LevelUpRepository,
                                missionsManager: MissionManager,
                                puzzleSaver: AsyncPuzzleSaver
    ): MissionsListPresenter {
        // The argument order follows the parameter list, except that the CoinsCounter field is
        // inserted third, after router. The constructor is positional, so adding or moving a
        // dependency means updating this call in the same order.
        return MissionsListPresenter(billingSystem,
                router,
                missionTopBarHelper,
                dataController,
                packagesRepository,
                gameModelFactory,
                missionsInteractor,
                downloadManager,
                lanviTec,
                appSettings,
                levelManager,
                levelUpInteractor,
                missionsManager,
                puzzleSaver)
    }

    /**
     * Returns a MissionsListController typed as the MissionsListRouter interface, so callers
     * depend only on the router contract.
     */
    fun createMissionsRouter(navigation: AppNavigator,
                             vipAccountStorage: VipAccountStorage,
                             dailyRouter: DailyRouter): MissionsListRouter {
        return MissionsListController(missionsListFragment, navigation, vipAccountStorage, dailyRouter)
    }
}
