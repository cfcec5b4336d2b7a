/*
 * Drives the welcome screen. On attach it loads a background image off the main thread and shows
 * it together with a policy flag. On Play it either imports and starts the tutorial puzzle, or
 * opens the package selector and, when the community flag is set, the downloads feed. Every Rx
 * subscription goes into one composite that detachView clears, so the view must be attached before
 * attachView's or onPlay's work reaches it.
 */
package com.rentania.mpuzzle.android.game.fragments.welcome

import analytics.AnalyticsManager
import app.daily.Condition
import app.daily.TutorialInteractor
import app.errors.FilteringErrorConsumer
import app.recentimage.RecentImageProvider
import campaign.CampaignManager
import com.rentania.mpuzzle.android.GameModel
import com.rentania.mpuzzle.android.TutorialPuzzleProvider
import com.rentania.mpuzzle.android.constansts.GamePreferences
import com.rentania.mpuzzle.android.constansts.StoreFlavor
import com.rentania.mpuzzle.android.game.fragments.ViewAttacher
import com.rentania.utils.AbstractImage
import policy.PolicyRouter
import app.rx.wrap
import social2.ProfileListener
import social2.SocialSession

class WelcomePresenterImpl(
    private val welcomeRouter: WelcomeRouter,
    private val policyRouter: PolicyRouter,
    private val privacyPolicyInteractor: Condition,
    private val tutorialInteractor: TutorialInteractor,
    private val tutorialGameManager: TutorialPuzzleProvider,
    private val recentImagesInteractor: RecentImageProvider,
    private val evritoAnalyticsManager: AnalyticsManager,
    private val appSettings: GamePreferences,
    private val socialHelper: SocialSession,
    private val campaignManager: CampaignManager
) : ViewAttacher<WelcomeView>(), WelcomePresenter {

    /**
     * Holds the background and tutorial subscriptions; clear() disposes them but leaves the
     * composite usable, so a later attachView can add to it again.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()
    /**
     * The same instance is added on attach and removed on detach, so the removal matches the
     * registration.
     */
    private val socialCallback = object : ProfileListener {
        // no profile events are handled here
    }

    private fun getWelcomeBg(): io.reactivex.Single<AbstractImage> =
        io.reactivex.Single.fromCallable {
            // Uses the most recent image's path with the flag false when one exists, otherwise
            // DEFAULT_BG with the flag true.
            recentImagesInteractor.getRecentImage()?.let { AbstractImage(it.path, false) }
                ?: AbstractImage(DEFAULT_BG, true)
        }

    private fun startTutorialOrGame() {
        if (tutorialGameManager.canCreateTutorial()) {
            importTutorial()
        } else {
            welcomeRouter.openPackageSelector()
            // The flag is reset right after the feed opens, so each time it is set the feed opens
            // over the selector once.
            if (appSettings.isCommunityPuzzleIsPlayed) {
                welcomeRouter.openDownloadsFeed()
                appSettings.setCommunityPuzzleIsPlayed(false)
            }
        }
    }

    private fun importTutorial() {
        // andThen subscribes to getTutorialPuzzle only after the import completes; a failure in
        // either step goes to the error consumer instead of the router.
        val tutorialObservable: io.reactivex.Single<GameModel> = tutorialInteractor.importTutorialPackage()
            .andThen(tutorialInteractor.getTutorialPuzzle())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doOnSubscribe {
                // Runs on the thread that calls subscribe, which is the caller of onPlay, and
                // keeps Play disabled while the import is in progress.
                view.setPlayEnabled(false)
            }

        val disposable = tutorialObservable.wrap()
            .subscribe(
                { gameData -> welcomeRouter.startTutorialGame(gameData) },
                FilteringErrorConsumer {
                    // When FilteringErrorConsumer invokes this block, the tutorial is marked not
                    // shown and the user is sent to the package selector.
                    tutorialGameManager.setTutorialShown(false)
                    welcomeRouter.openPackageSelector()
                }
            )
        disposables.add(disposable)
    }

    override fun onTermsOfUseClick() {
        policyRouter.openTermsOfUse()
    }

    override fun onPrivacyPolicyClick() {
        policyRouter.openPrivacyPolicy()
    }

    override fun onSaveProgressClick() {
        welcomeRouter.navigateBack()
    }

    override fun attachView(view: WelcomeView) {
        super.attachView(view)
        socialHelper.addProfileListener(socialCallback)
        val bgObservable = getWelcomeBg()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())

        val disposable = bgObservable.wrap()
            .subscribe { bg ->
                val isPolicyNeeded = privacyPolicyInteractor.isSatisfied()
                val config = WelcomeConfig(bg, isPolicyNeeded, false)
                view.showContent(config)
            }
        disposables.add(disposable)
    }

    override fun onPlay() {
        startTutorialOrGame()
        // Runs on every Play press right after the navigation choice; if the tutorial was chosen,
        // its import is still pending when these calls run.
        campaignManager.requestGiftProducts()
        evritoAnalyticsManager.buttonPressed("SkipSlideShow")
    }

    override fun detachView() {
        // Clearing stops pending background and tutorial callbacks that would otherwise touch a
        // detached view.
        super.detachView()
        socialHelper.removeProfileListener(socialCallback)
        disposables.clear()
    }

    companion object {
        /**
         * Chosen once when the companion is initialized, based on the store flavor.
         */
        private var DEFAULT_BG: String = if (StoreFlavor.isCnFlavor()) "pk/architecture/0000/image.jpg" else "pk/architecture/0003/image.jpg"
    }
}
