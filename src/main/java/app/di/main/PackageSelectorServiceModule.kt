/*
 * Assembles the package selector's main presenter together with the collaborators it is wired
 * with: a daily-tab presenter, a MainNavigator, two helper objects and a pending-downloads store.
 * The constructor arguments fix the fragment, the activity, a PackageListMode and the tutorial
 * kinds for the module's lifetime. These values are forwarded into the objects built here instead
 * of being taken from callers. Several factories call GamePreferences.getInstance() themselves, so
 * the pending-downloads store, the folder helper and the presenter all share whatever instance
 * that call returns. The navigator, the daily-tab presenter and the helpers reach the main
 * presenter only through providePackageSelectorPresenter's parameters.
 */
package app.di.main

import androidx.fragment.app.Fragment
import app.brarotix.BonusNavigator
import app.brarotix.BonusStateController
import app.daily.DailyPictureGate
import app.daily.TutorialInteractor
import app.download.PendingDownloads
import app.download.PendingDownloadsPrefs
import app.imagedownload.PackDownloader
import app.level.LevelManager
import app.level.LevelUpRepository
import app.navigation.MainNavigator
import app.navigation.MainNavigatorImpl
import zenvario.ZenvaRioManager
import campaign.CampaignManager
import com.rentania.mpuzzle.android.game.fragments.daily.DailyRouter
import com.rentania.mpuzzle.android.game.fragments.daily.DailyPackManager
import com.rentania.mpuzzle.android.activities.FragmentLikeActivity
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.game.fragments.packageselector.PopupController
import com.rentania.mpuzzle.android.activities.navigation.PopupParamsFactory
import com.rentania.mpuzzle.android.billing.BillingSystem
import com.rentania.mpuzzle.android.collectevent.core.CollectEventController
import com.rentania.mpuzzle.android.constansts.GamePreferences
import com.rentania.mpuzzle.android.game.fragments.branedor.BraneDorManager
import com.rentania.mpuzzle.android.game.fragments.dialog.focus.FocusManager
import com.rentania.mpuzzle.android.game.fragments.dialog.subscribe.SubscriptionsProvider
import com.rentania.mpuzzle.android.game.fragments.offers.OffersSettings
import com.rentania.mpuzzle.android.game.fragments.packageselector.AdPopupsPolicy
import com.rentania.mpuzzle.android.game.fragments.packageselector.PackageListMode
import com.rentania.mpuzzle.android.game.fragments.packageselector.PackageDeleter
import com.rentania.mpuzzle.android.game.fragments.packageselector.PackageSelectorHelper
import com.rentania.mpuzzle.android.game.fragments.packageselector.PackageSelectorHelper2
import com.rentania.mpuzzle.android.game.fragments.packageselector.PackageSelectorPresenter
import com.rentania.mpuzzle.android.game.fragments.packageselector.DailyTabPresenter
import com.rentania.mpuzzle.android.game.fragments.packageselector.PackageSelectorPresenterImpl
import com.rentania.mpuzzle.android.game.fragments.packageselector.PackageSelectorView
import com.rentania.mpuzzle.android.game.fragments.packageselector.RandomboxScheduler
import com.rentania.mpuzzle.android.game.fragments.packageselector.SelectableKind
import com.rentania.mpuzzle.android.market.downloader.PurchaseManager
import com.rentania.mpuzzle.android.market.downloader.images.DownloadImagesQueue
import app.settings.packages.PackageStateController
import com.rentania.mpuzzle.database.PackagesRepository
import com.rentania.utils.lanvitec.LanviTec
import data.DataController
import achievements.AchieveManager
import vip.VipAccountStorage

/**
 * targetFragment and activity go only to MainNavigatorImpl, folderTitleMode goes only to
 * PackageSelectorHelper2, and tutorialTypes goes only to the main presenter.
 */
class PackageSelectorServiceModule(
    private val targetFragment: Fragment,
    private val folderTitleMode: PackageListMode,
    private val tutorialTypes: List<SelectableKind>,
    private val activity: FragmentLikeActivity
) {


    /**
     * Backs pending downloads with the GamePreferences instance fetched at call time, not an
     * injected one. Each call creates a new PendingDownloadsPrefs wrapper.
     */
    fun provideFailedDownloadsProvider(): PendingDownloads {
        return PendingDownloadsPrefs(
            GamePreferences.getInstance()
        )
    }


    /**
     * The declared return type is DailyTabPresenter, but the object built is
     * PackageSelectorPresenterImpl, made from just the daily gate and the pack manager. That
     * object later reaches the main presenter as its final constructor argument.
     */
    fun provideNavigationTabsDailyPresenter(

        dailyInteractor: DailyPictureGate,
        dailyHelperDataProvider: DailyPackManager
    )
    : DailyTabPresenter {
        return PackageSelectorPresenterImpl(
            dailyInteractor,
            dailyHelperDataProvider
        )
    }

    /**
     * Creates a fresh BonusNavigator around the same AppNavigator that MainNavigatorImpl also
     * receives, so both navigate through one navigator object. The module's fragment and activity
     * are added here.
     */
    fun provideHomeRouter(
        navigationListener: AppNavigator,
        homePopupProvider: PopupController,
        transactionParamsProvider: PopupParamsFactory,
        dailyRouter: DailyRouter
    ): MainNavigator {

        // The order is navigator, fragment, popup controller, bonus navigator, activity, params
        // factory, then daily router. The activity sits after the BonusNavigator, not next to the
        // fragment.
        return MainNavigatorImpl(
            navigationListener,
            targetFragment,
            homePopupProvider,
            BonusNavigator(navigationListener),
            activity,
            transactionParamsProvider,
            dailyRouter
        )
    }


    /**
     * The folder helper receives only the preferences instance and gets no fragment, mode or
     * tutorial kinds from this module.
     */
    fun providePackagesFolderManager(): PackageSelectorHelper {
        return PackageSelectorHelper(
            GamePreferences.getInstance()
        )
    }


    /**
     * This helper is the only product here that depends on folderTitleMode, which is passed first,
     * ahead of the download queue and the level and campaign managers.
     */
    fun provideTileFactory(
        solneRoManager: DownloadImagesQueue,
        levelManager: LevelManager,
        campaignManager: CampaignManager
    ): PackageSelectorHelper2 {
        return PackageSelectorHelper2(
            folderTitleMode,
            solneRoManager,
            levelManager,
            campaignManager
        )
    }


    /**
     * Takes twenty-nine injected collaborators. The module adds only tutorialTypes, and the
     * presenter itself fetches GamePreferences directly instead of receiving it as a parameter.
     */
    fun providePackageSelectorPresenter(
        dataController: DataController,
        packagesRepository: PackagesRepository,
        downloadManager: PurchaseManager,
        braneDorManager: BraneDorManager,
        billingSystem: BillingSystem,
        router: MainNavigator,
        failedDownloadsProvider: PendingDownloads,
        packagesFolderManager: PackageSelectorHelper,
        packagesDeleteManager: PackageDeleter,
        packageElementsFactory: PackageSelectorHelper2,
        completedPacksManager: PackageStateController,
        adPopupInteractor: AdPopupsPolicy,
        solneRoManager: DownloadImagesQueue,
        cloudInteractor: PackDownloader,
        dailyInteractor: DailyPictureGate,
        vipAccountStorage: VipAccountStorage,
        focusManager: FocusManager,
        lanviTec: LanviTec,
        renraLorManager: BonusStateController,
        levelUpInteractor: LevelUpRepository,
        collectEventManager: CollectEventController,
        offersManager: OffersSettings,
        subscriptionInteractor: SubscriptionsProvider,
        achieveManager: AchieveManager,
        randomboxScheduler: RandomboxScheduler,
        zenvaRioManager: ZenvaRioManager,
        campaignManager: CampaignManager,
        tutorialInteractor: TutorialInteractor,
        navigationTabsDailyPresenter: DailyTabPresenter
    ):
            PackageSelectorPresenter {
        // The argument order differs from the parameter list. Preferences, router, billing and
        // pending downloads come first, then the data controller and the rest, with tutorialTypes
        // placed just before the daily-tab presenter. Argument positions must follow the
        // presenter's constructor, not this method's signature.
        return PackageSelectorPresenter(
            GamePreferences.getInstance(),

            router,
            billingSystem,
            failedDownloadsProvider,

            dataController,
            packagesRepository,
            downloadManager,
            braneDorManager,
            packagesFolderManager,
            packagesDeleteManager,
            packageElementsFactory,

            completedPacksManager,
            adPopupInteractor,
            solneRoManager,
            cloudInteractor,
            dailyInteractor,
            vipAccountStorage,
            focusManager,
            lanviTec,
            renraLorManager,
            levelUpInteractor,
            collectEventManager,
            offersManager,
            subscriptionInteractor,
            achieveManager,
            randomboxScheduler,
            zenvaRioManager,
            campaignManager,
            tutorialInteractor,

            // params
            tutorialTypes,

            navigationTabsDailyPresenter
        )
    }


}
