/*
 * Builds the presenter and router for the difficulty selection dialog. Values tied to one dialog
 * (listener, dialog, context, free-mode flag) come in through the constructor, while each factory
 * method receives the shared services as arguments. createPresenter also pulls three process-wide
 * objects through getInstance() itself, so callers cannot substitute them. The presenter takes a
 * router, so createRouter is called first and its result is passed on.
 */
package app.di.difficulty

import app.daily.TutorialInteractor
import app.ads.mopub.MopubAdApi
import app.level.LevelManager
import app.user.PuzzleAccessChecker
import app.user.RewardCalculator
import com.rentania.mpuzzle.android.PuzzleFactory
import com.rentania.mpuzzle.android.PuzzleLaunchCallback
import com.rentania.mpuzzle.android.PuzzleListener
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.collectevent.core.CollectEventController
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import com.rentania.mpuzzle.android.game.fragments.dialog.difficultyselection.DifficultySelectionContext
import com.rentania.mpuzzle.android.game.fragments.dialog.difficultyselection.DifficultySelectionPresenter
import com.rentania.mpuzzle.android.game.fragments.dialog.difficultyselection.DifficultySelectionPresenterImpl
import com.rentania.mpuzzle.android.game.fragments.dialog.difficultyselection.DifficultySelectionRouter
import com.rentania.mpuzzle.android.game.fragments.dialog.difficultyselection.DifficultySelectionRouterImpl
import com.rentania.mpuzzle.database.PackagesRepository
import com.rentania.utils.GamePreferences
import vip.VipAccountStorage

/**
 * One module is made per dialog. context and isFreeMode reach only the presenter, and gameListener
 * and dialog reach only the router.
 */
class DifficultySelectionModule(private val gameListener: PuzzleListener,
                                private val dialog: BaseDialogFragment,
                                private val context: DifficultySelectionContext,
                                private val isFreeMode: Boolean
) {

    /**
     * Arguments are passed by position, so their order must match
     * DifficultySelectionPresenterImpl's constructor. GamePreferences, VipAccountStorage and
     * PuzzleAccessChecker are fetched on every call instead of being injected.
     */
    fun createPresenter(router: DifficultySelectionRouter,
                        repository: PackagesRepository,
                        gameModelFactory: PuzzleFactory,
                        adProvider: MopubAdApi,
                        collectEventManager: CollectEventController,
                        levelManager: LevelManager,
                        rewardCalculator: RewardCalculator,
                        tutorialInteractor: TutorialInteractor
    ): DifficultySelectionPresenter =
        DifficultySelectionPresenterImpl(
                context,
                router,
                repository,
                gameModelFactory,
                GamePreferences.getInstance(),
                VipAccountStorage.getInstance(),
                PuzzleAccessChecker.getInstance(),
                adProvider,
                collectEventManager,
                isFreeMode,
                levelManager,
                rewardCalculator,
                tutorialInteractor
        )

    /**
     * Combines the constructor's gameListener and dialog with the navigator and launch callback
     * given here, and each call returns a new router.
     */
    fun createRouter(navigationListener: AppNavigator,
                     startGameRouter: PuzzleLaunchCallback
    ): DifficultySelectionRouter =
        DifficultySelectionRouterImpl(
                gameListener,
                dialog,
                navigationListener,
                startGameRouter
        )
}
