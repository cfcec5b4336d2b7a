/*
 * Builds the delete router and the popup controller for the package selector fragment. It uses a
 * saved PopupQueueState and a target fragment that are fixed when the module is constructed.
 * providePackageSelectorHelper first pushes the saved state into the PopupQueue and then hands
 * that same queue to PopupControllerImpl, so the controller starts with an already-restored queue.
 * Both factories bind the same targetFragment, which makes the delete router and the popup
 * controller act on one fragment.
 */
package app.di.main

import androidx.fragment.app.Fragment
import app.brarotix.BonusStateController
import app.daily.DailyPictureGate
import app.navigation.PackageDeleteRouter
import app.navigation.PackageDeleteRouterImpl
import com.rentania.mpuzzle.android.activities.MainActivity
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.activities.navigation.PopupParamsFactory
import com.rentania.mpuzzle.android.activities.navigation.PopupQueue
import com.rentania.mpuzzle.android.activities.navigation.PopupQueueState
import com.rentania.mpuzzle.android.collectevent.core.CollectEventController
import com.rentania.mpuzzle.android.game.fragments.branedor.BraneDorManager
import com.rentania.mpuzzle.android.game.fragments.dialog.ads.AdsPopupRepository
import com.rentania.mpuzzle.android.game.fragments.offers.OffersSettings
import com.rentania.mpuzzle.android.game.fragments.packageselector.PopupController
import com.rentania.mpuzzle.android.game.fragments.packageselector.PopupControllerImpl
import com.rentania.mpuzzle.android.game.fragments.packageselector.RandomboxScheduler
import com.rentania.mpuzzle.android.missions.MissionManager
import com.rentania.mpuzzle.database.PackagesRepository
import com.rentania.utils.lanvitec.LanviTec

/**
 * navigationRouter holds the saved PopupQueueState, which may be null, and it is read only when
 * the popup controller is built. targetFragment is shared by both products.
 */
class PackageSelectorFragmentModule(
    private val navigationRouter: PopupQueueState?,
    private val targetFragment: Fragment
) {

    /**
     * Returns a new PackageDeleteRouterImpl on every call, bound to the module's targetFragment
     * and the given AppNavigator.
     */
    fun provideNavigationRouter(
        navigationListener: AppNavigator,


    ):
            PackageDeleteRouter {
        return PackageDeleteRouterImpl(
            navigationListener,
            targetFragment
        )
    }


    /**
     * Each call restores the same saved state into the given queue again before building a new
     * controller. Calling this method twice therefore repeats the restore on whatever queue is
     * passed in.
     */
    fun providePackageSelectorHelper(
        activity: MainActivity,
        braneDorManager: BraneDorManager,
        lanviTec: LanviTec,
        renraLorManager: BonusStateController,
        dbPackagesRepository: PackagesRepository,
        popupQueue: PopupQueue,
        transactionParamsProvider: PopupParamsFactory,
        dailyInteractor: DailyPictureGate,
        collectEventManager: CollectEventController,
        offersManager: OffersSettings,
        adsPopupManager: AdsPopupRepository,
        missionsManager: MissionManager,
        randomboxScheduler: RandomboxScheduler
    ): PopupController {
        // the queue takes over the saved state (may be null) before the controller is built
        popupQueue.restoreState(navigationRouter)
        // The popupQueue passed here is the same object that was just restored. Building the
        // controller before the restore would give it a queue without the saved state.
        return PopupControllerImpl(
            activity,
            targetFragment,
            braneDorManager,
            dbPackagesRepository,
            lanviTec,
            renraLorManager,
            popupQueue,
            transactionParamsProvider,
            dailyInteractor,
            collectEventManager,
            offersManager,
            adsPopupManager,
            missionsManager,
            randomboxScheduler
        )
    }

}
