package com.rentania.mpuzzle.android.game.fragments.packageselector.presenter

import app.adid.PuzzleUnlockPolicy
import app.ads.mopub.MopubAdApi
import app.daily.TutorialInteractor
import app.imagedownload.PackDownloader
import app.navigation.PackageNavigator
import app.user.PuzzleAccessChecker
import com.rentania.mpuzzle.android.constansts.GamePreferences
import com.rentania.mpuzzle.android.game.fragments.packageselector.CarouselItemsBuilder
import com.rentania.mpuzzle.android.market.downloader.images.DownloadImagesQueue
import com.rentania.mpuzzle.database.PackagesRepository
import progress.PuzzleProgressStore
import vip.VipAccountStorage

/**
 * The carousel's presenter as the carousel module builds it: it keeps the module's carousel and
 * tutorial modes with the shared objects it is given.
 */
class CarouselPuzzlePresenterImpl(
    private val router: PackageNavigator,
    private val packagesRepository: PackagesRepository,
    private val subscribeManager: PuzzleAccessChecker,
    private val continueManager: PuzzleProgressStore,
    private val carouselItemsBuilder: CarouselItemsBuilder,
    private val isCarouselMode: Boolean,
    private val imagesQueue: DownloadImagesQueue,
    private val vipAccountStorage: VipAccountStorage,
    private val cloudInteractor: PackDownloader,
    private val adProvider: MopubAdApi,
    private val adInteractor: PuzzleUnlockPolicy,
    private val appSettings: GamePreferences,
    private val tutorialInteractor: TutorialInteractor,
    private val isTutorialMode: Boolean
) : CarouselPuzzlePresenter
