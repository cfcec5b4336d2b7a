/*
 * Builds the presenter and navigator for the daily-picture screen, fixing per-screen state at
 * construction and taking shared services as arguments. The constructor values go only into the
 * presenter, and the fragment goes only into the navigator. createPresenter takes a
 * DailyNavigator, which createNavigator produces, so the navigator is built first and then passed
 * in.
 */
package app.factory.fragments

import androidx.fragment.app.Fragment
import app.daily.DailyPictureGate
import data.DataController
import app.imagedownload.PackDownloader
import app.level.LevelManager
import behaviour.BehaviourManager
import vip.VipAccountStorage
import com.rentania.mpuzzle.android.NavigationActions
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.billing.BillingSystem
import com.rentania.mpuzzle.android.constansts.GamePreferences
import com.rentania.mpuzzle.android.game.fragments.daily.DailyNavigator
import com.rentania.mpuzzle.android.game.fragments.daily.DailyNavigatorImpl
import com.rentania.mpuzzle.android.game.fragments.daily.DailyPackManager
import com.rentania.mpuzzle.android.game.fragments.daily.DailyPresenter
import com.rentania.mpuzzle.android.market.api.PurchaseManager
import com.rentania.mpuzzle.android.market.downloader.PurchaseManager as DownloadManager
import com.rentania.mpuzzle.android.market.downloader.images.DownloadImagesQueue
import com.rentania.mpuzzle.android.user.coins.CoinsManager
import com.rentania.mpuzzle.database.PackagesRepository

/**
 * Each value is captured once, so every presenter built from this module sees the same day index,
 * lock flag, bonus coins and completion flag; a null dataId is passed on unchanged.
 */
class DailyModule(
    private val listenerFragment: Fragment,
    private val dataId: String?,
    private val isLocked: Boolean,
    private val dayIndex: Int,
    private val bonusCoins: Int,
    private val isCompleted: Boolean
) {

    /**
     * Constructs a new DailyPresenter on each call. Arguments are positional, so their order must
     * match the constructor: the injected services come first, then the purchase singleton, then
     * levelManager, then the five module values, and behaviourManager last.
     */
    fun createPresenter(dailyHelperDataProvider: DailyPackManager,
                        dataController: DataController,
                        router: DailyNavigator,
                        solneRoManager: DownloadImagesQueue,
                        cloudInteractor: PackDownloader,
                        vipAccountStorage: VipAccountStorage,
                        dailyInteractor: DailyPictureGate,
                        dbPackagesRepository: PackagesRepository,
                        downloadManager: DownloadManager,
                        billingSystem: BillingSystem,
                        appSettings: GamePreferences,
                        coinsManager: CoinsManager,
                        levelManager: LevelManager,
                        behaviourManager: BehaviourManager
    ): DailyPresenter {
        // This PurchaseManager is the market.api class, fetched as a singleton. It is distinct
        // from the market.downloader class, which is imported as DownloadManager and passed in as
        // downloadManager.
        return DailyPresenter(dailyHelperDataProvider,
            dataController, router,
            solneRoManager, cloudInteractor,
            vipAccountStorage, dailyInteractor,
            dbPackagesRepository, downloadManager,
            billingSystem, appSettings,
            coinsManager, PurchaseManager.getInstance(),
            levelManager, dataId, isLocked, dayIndex, bonusCoins, isCompleted, behaviourManager)
    }

    fun createNavigator(
        navigation: AppNavigator,
        coinsRouter: NavigationActions
    ): DailyNavigator {
        // The fragment held by the module goes to the navigator together with both navigation
        // interfaces.
        return DailyNavigatorImpl(navigation, coinsRouter, listenerFragment)
    }
}
