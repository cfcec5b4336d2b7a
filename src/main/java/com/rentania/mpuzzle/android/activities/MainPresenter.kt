/*
 * Drives the main screen by turning the continue action, activation changes and ZenvaRio events
 * into MainRouter or PuzzleLaunchCallback navigation. Database lookups run as Singles on the io
 * scheduler and deliver on the Android main thread. Every subscription goes into one
 * CompositeDisposable, which detachView disposes. attachView comes first: it creates billing and
 * installs the login listener, which runs the post-login sync in initAfterLogin, as setActive also
 * does when the session is already authorized.
 */
package com.rentania.mpuzzle.android.activities

import app.daily.TutorialInteractor
import app.errors.FilteringErrorConsumer
import app.level.LevelManager
import app.request.params.BaseRequestParams
import app.user.FavoritesManager
import zenvario.ZenvaRioManager
import zenvario.BlockType
import zenvario.ZenvaRioState
import api.request.RequestManager
import api.request.ResponseCallback
import api.request.ServerCommand
import api.request.UserSession
import app.net.requests.ProfileResponse
import app.net.requests.Request
import app.config.model.Behaviours
import app.config2.ContentPackage
import app.config2.DownloadablePackage
import app.zenvario.ZenvaRioWarning
import server.time.ServerTime
import com.rentania.mpuzzle.android.PuzzleFactory
import com.rentania.mpuzzle.android.GameModel
import com.rentania.mpuzzle.android.PuzzleLaunchCallback
import com.rentania.mpuzzle.android.LoginController
import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsRepository
import com.rentania.mpuzzle.android.billing.BillingSystem
import com.rentania.mpuzzle.android.collectevent.core.CollectEventController
import com.rentania.mpuzzle.android.constansts.AppBuildInfo
import com.rentania.mpuzzle.android.constansts.GamePreferences
import com.rentania.mpuzzle.android.exceptions.NoPackageInfoException
import com.rentania.mpuzzle.android.exceptions.NoPuzzleInfoException
import com.rentania.mpuzzle.android.game.fragments.ViewAttacher
import com.rentania.mpuzzle.android.game.fragments.offers.OffersSettings
import com.rentania.mpuzzle.android.user.coins.CoinsManager
import com.rentania.mpuzzle.android.user.stats.StatsManager
import com.rentania.mpuzzle.database.PackagesRepository
import com.rentania.utils.notifications.GameNotificationManager
import behaviour.BehaviourManager
import app.notification.LocalNotificationScheduleInteractor
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import progress.PuzzleProgressStore
import io.reactivex.Single
import io.reactivex.SingleEmitter

class MainPresenter(private val dbPackRepository: PackagesRepository,
                    private val gameModelFactory: PuzzleFactory,
                    private val mainRouter: MainRouter,
                    private val gameRouter: PuzzleLaunchCallback,
                    private val continueManager: PuzzleProgressStore,
                    private val localNotificationScheduleInteractor: LocalNotificationScheduleInteractor,
                    private val collectEventManager: CollectEventController,
                    private val offersManager: OffersSettings,
                    private val billingSystem: BillingSystem,
                    private val appSettings: GamePreferences,
                    private val gameConfigsManager: GameConfigsRepository,
                    private val gameNotificationManager: GameNotificationManager,
                    private val behaviourManager: BehaviourManager,
                    private val levelManager: LevelManager,
                    private val favoriteManager: FavoritesManager,
                    private val coinsManager: CoinsManager,
                    private val statsManager: StatsManager,
                    private val evritoApiManager: LoginController,
                    private val zenvaRioManager: ZenvaRioManager,
                    private val tutorialInteractor: TutorialInteractor) : ViewAttacher<FcmInitializer>(), MainPresenterApi {

    /**
     * Collects every Rx subscription made here. Once detachView has disposed it, RxJava disposes
     * any Disposable added later at once, so calls after detach start no work.
     */
    private val disposables = CompositeDisposable()

    override fun onViewReady() {}

    /**
     * Looks the package up on the io scheduler and routes on the main thread. A missing package
     * becomes NoPackageInfoException, which reaches the FilteringErrorConsumer built with
     * showErrorScreen.
     */
    private fun openPackage(packageId: Long) {
        disposables.add(Single.create { emitter: SingleEmitter<ContentPackage> ->
            val pack = dbPackRepository.getPackageById(packageId)
            if (pack != null) {
                emitter.onSuccess(pack)
            } else {
                emitter.onError(NoPackageInfoException())
            }
        }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ p: ContentPackage ->
                    mainRouter.onPackageInfoLoaded(p)
                    // onPackageInfoLoaded runs first for every package found. Then a
                    // DownloadablePackage with a special id opens its package info without
                    // animation, and any other package opens the puzzle whose id is the package
                    // order.
                    if (p is DownloadablePackage && p.isSpecialId()) {
                        mainRouter.openPackageInfo(p, false)
                    } else {
                        mainRouter.openPuzzleById(p.order)
                    }
                }, FilteringErrorConsumer { mainRouter.showErrorScreen() }))
    }

    /**
     * Builds the model off the main thread and launches it from the category route with both flags
     * false; lookup failures take the same error path as openPackage.
     */
    private fun continueGame(puzzleId: Long) {
        disposables.add(createContinueModel(puzzleId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ gameModel: GameModel -> gameRouter.launchPuzzleFromCategory(gameModel, false, false) }, FilteringErrorConsumer { mainRouter.showErrorScreen() }))
    }

    /**
     * Cold Single, so nothing is read until subscription. The factory gets the difficulty and
     * variant flag stored in the puzzle's progress record; a missing puzzle emits
     * NoPuzzleInfoException.
     */
    private fun createContinueModel(puzzleId: Long): Single<GameModel> {
        return Single.create { emitter: SingleEmitter<GameModel> ->
            val puzzle = dbPackRepository.getPuzzleById(puzzleId)
            if (puzzle != null) {
                val continueDifficultyLevel = puzzle.progressRecord.difficulty
                val rotation = puzzle.progressRecord.isVariantSet
                val gameModel = gameModelFactory.createPuzzle(puzzle, continueDifficultyLevel, rotation)
                emitter.onSuccess(gameModel)
            } else {
                emitter.onError(NoPuzzleInfoException())
            }
        }
    }

    /**
     * Checks run in order. A started puzzle continues with the id from getLastSaveTime; otherwise
     * a saved puzzle opens the package with the id from getStartTime; with neither, the error
     * screen is shown.
     */
    override fun onContinueClicked() {
        if (continueManager.isPuzzleStarted()) {
            continueGame(continueManager.getLastSaveTime())
        } else if (continueManager.hasSavedPuzzle()) {
            openPackage(continueManager.getStartTime())
        } else {
            mainRouter.showErrorScreen()
        }
    }

    /**
     * No observeOn is applied, so router calls run on whichever thread emits. Any state event
     * opens welcome whatever its value, any block event opens home, and warnings pass through
     * unchanged.
     */
    private fun subscribeZenvaRio() {
        disposables.add(zenvaRioManager
                .stateEvents
                .subscribe { _:ZenvaRioState->
                    mainRouter.openWelcome()
                })

        disposables.add(zenvaRioManager
                .warningEvents
                .subscribe { message:ZenvaRioWarning-> mainRouter.showZenvaRioWarning(message) })

        disposables.add(zenvaRioManager
                .blockEvents
                .subscribe { conf:BlockType ->
                    mainRouter.openHome()
                })
    }

    /**
     * collectEventManager receives both true and false. Only activation requests server time,
     * reconnects billing, asks for masks and, for an authorized session, runs initAfterLogin. The
     * billing hand-off to offers, the tutorial refresh and the ZenvaRio subscriptions happen on
     * every call.
     */
    override fun setActive(active: Boolean) {
        collectEventManager.update(active)
        if (active) {
            requestServerTime()
            configureBilling()
            RequestManager.getInstance().request(ServerCommand.GET_MASKS)
            if (UserSession.getInstance().isAuthorized) {
                initAfterLogin()
            }
        }
        offersManager.setBillingSystem(billingSystem)
        disposables.add(tutorialInteractor.refreshCompletedPuzzlesCount().subscribeOn(Schedulers.io()).subscribe())
        subscribeZenvaRio()
    }

    /**
     * The login listener makes a later login run initAfterLogin, covering sessions that were not
     * yet authorized when setActive ran.
     */
    override fun attachView(view: FcmInitializer) {
        super.attachView(view)
        billingSystem.onCreate()
        evritoApiManager.setLoginListener { initAfterLogin() }
    }

    override fun onPause() {
        zenvaRioManager.onPause()
    }

    override fun onResume() {
        zenvaRioManager.onResume()
    }

    /**
     * Clears the login listener so a login after detach no longer runs initAfterLogin, then
     * disposes all pending subscriptions.
     */
    override fun detachView() {
        super.detachView()
        evritoApiManager.setLoginListener(null)
        disposables.dispose()
    }

    /**
     * Drops any existing billing connection before connecting again. Each handler is registered
     * before connect only while its matching GamePreferences flag is unset.
     */
    private fun configureBilling() {
        billingSystem.disconnect()
        if (!appSettings.isBillingConnectedHandled()) {
            billingSystem.runOnConnected { }
        }
        if (!appSettings.isBillingReadyHandled()) {
            billingSystem.onBillingReady { }
        }

        // connect to billing
        billingSystem.connect()
    }

    /**
     * The view call is null-safe, so FCM setup is skipped when no view is attached while the rest
     * of the sync still runs. Refunds are requested only for the android market; agreements and
     * subscription are requested for every market.
     */
    private fun initAfterLogin() {
        view?.initFcmUtils()
        gameConfigsManager.fetchGameConfigs()
        statsManager.requestAssembledPuzzles(null)
        coinsManager.sync()
        behaviourManager.requestBehaviours(BehaviourListener())
        levelManager.save()
        favoriteManager.loadFavorites()
        gameNotificationManager.syncNotifications()
        val request = RequestManager.getInstance()
        if (AppBuildInfo.market == "android") {
            request.request(ServerCommand.GET_REFUNDS)
        }
        request.request(ServerCommand.GET_AGREEMENTS)
        request.request(ServerCommand.GET_SUBSCRIPTION)
    }

    private class ServerTimeCallback : ResponseCallback {
        override fun onFailure(response: Request<*>) {
            if (response is ProfileResponse) {
                ServerTime.saveServerTime(response.data.time)
            }
        }
        override fun onSuccess(response: Request<*>) {}
    }

    private class BehaviourListener : BehaviourManager.Listener {
        override fun onBehavioursLoaded(behaviors: Behaviours) {}
        override fun onBehavioursError() {}
    }

    /**
     * Uses enqueue with a callback, unlike the plain request calls elsewhere, so the reply reaches
     * ServerTimeCallback.
     */
    private fun requestServerTime() {
        RequestManager.getInstance()
                .enqueue(ServerCommand.SERVER_TIME, BaseRequestParams().toBundle(), ServerTimeCallback())
    }
}
