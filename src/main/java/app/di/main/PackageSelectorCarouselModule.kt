package app.di.main

import androidx.fragment.app.Fragment
import app.ads.mopub.MopubAdApi
import app.adid.PuzzleUnlockPolicy
import app.daily.TutorialInteractor
import app.imagedownload.PackDownloader
import app.navigation.PackageDeleteRouter
import app.navigation.PackageNavigator
import app.navigation.PackageNavigatorImpl
import app.user.PuzzleAccessChecker
import com.rentania.mpuzzle.android.NavigationActions
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.collectevent.core.CollectEventController
import com.rentania.mpuzzle.android.constansts.GamePreferences
import com.rentania.mpuzzle.android.game.fragments.packageselector.CarouselItemsBuilder
import com.rentania.mpuzzle.android.game.fragments.packageselector.PackageDeleter
import com.rentania.mpuzzle.android.game.fragments.packageselector.PackageElementsFactory
import com.rentania.mpuzzle.android.game.fragments.packageselector.PopupController
import com.rentania.mpuzzle.android.game.fragments.packageselector.presenter.PackageSelectorPresenter
import com.rentania.mpuzzle.android.game.fragments.packageselector.presenter.PackageSelectorPresenterInterface
import com.rentania.mpuzzle.android.game.fragments.packageselector.presenter.ListPuzzlePresenter
import com.rentania.mpuzzle.android.game.fragments.packageselector.presenter.PackageSelectorContract
import com.rentania.mpuzzle.android.market.downloader.images.DownloadImagesQueue
import com.rentania.mpuzzle.database.PackagesRepository
import progress.PuzzleProgressStore
import vip.VipAccountStorage

/**
 * Both flags are fixed at creation, so the carousel and list presenters from one module always
 * agree on mode and tutorial state.
 */
class PackageSelectorCarouselModule(
    private var listenerFragment: Fragment,
    private var isCarouselMode: Boolean,
    private val isTutorialMode: Boolean
) {

    /**
     * A new builder is made on every call; nothing here shares it between presenters.
     */
    fun createCarouselPuzzleIconsFactory(): CarouselItemsBuilder {
        return CarouselItemsBuilder()
    }

    /**
     * Carousel mode and tutorial mode come from this module, so the two presenters it builds share
     * the same values.
     */
    fun provideCarouselPresenter(
        router: PackageNavigator,
        packagesRepository: PackagesRepository,
        subscribeManager: PuzzleAccessChecker,
        continueManager: PuzzleProgressStore,
        carouselPuzzleIconsFactory: CarouselItemsBuilder,
        solneRoManager: DownloadImagesQueue,
        vipAccountStorage: VipAccountStorage,
        cloudInteractor: PackDownloader,
        adProvider: MopubAdApi,
        adInteractor: PuzzleUnlockPolicy,
        appSettings: GamePreferences,
        tutorialInteractor: TutorialInteractor
    ):
            PackageSelectorPresenterInterface {
        return PackageSelectorPresenter(
            router,
            packagesRepository,
            subscribeManager,
            continueManager,
            carouselPuzzleIconsFactory, isCarouselMode, solneRoManager,
            vipAccountStorage,
            cloudInteractor,
            adProvider,
            adInteractor,
            appSettings,
            tutorialInteractor,
            isTutorialMode
        )
    }


    /**
     * Items are built with the same access checker the list presenter gets, so locks on items
     * match those checks.
     */
    fun createListPuzzleItemsFactory(
        subscribeManager: PuzzleAccessChecker

    ):
            PackageElementsFactory {
        return PackageElementsFactory(subscribeManager)
    }


    /**
     * Unlike the carousel presenter, this one also needs delete routing and event collection,
     * since packages can be removed from the list.
     */
    fun provideListPuzzlePresenter(
        router: PackageNavigator,
        packagesRepository: PackagesRepository,
        subscribeManager: PuzzleAccessChecker,
        continueManager: PuzzleProgressStore,
        listPuzzleItemsFactory: PackageElementsFactory,
        solneRoManager: DownloadImagesQueue,
        vipAccountStorage: VipAccountStorage,
        cloudInteractor: PackDownloader,
        adProvider: MopubAdApi,
        collectEventManager: CollectEventController,
        adInteractor: PuzzleUnlockPolicy,
        appSettings: GamePreferences,
        tutorialInteractor: TutorialInteractor,
        packageDeleteRouter: PackageDeleteRouter,
        packagesDeleteManager: PackageDeleter
    ): PackageSelectorContract {
        return ListPuzzlePresenter(
            router, packagesRepository, subscribeManager,
            continueManager,
            listPuzzleItemsFactory, isCarouselMode, solneRoManager,
            vipAccountStorage, cloudInteractor, adProvider,
            collectEventManager, adInteractor, appSettings,
            tutorialInteractor,
            packageDeleteRouter,
            packagesDeleteManager,

            isTutorialMode
        )
    }


    /**
     * The navigator reports back to the fragment held by this module and shows popups through the
     * shared PopupController.
     */
    fun provideCoinsRouter(
        navigation: AppNavigator,
        coinsRouter: NavigationActions,
        homePopupProvider: PopupController
    ): PackageNavigator {
        return PackageNavigatorImpl(navigation, coinsRouter, listenerFragment, homePopupProvider)
    }

}
