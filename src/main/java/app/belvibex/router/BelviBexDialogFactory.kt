/*
 * Builds the two halves of a BelviBex dialog, a router and a presenter, from values fixed when the
 * factory is created plus objects supplied at each call. createRouter wraps the fragment and three
 * navigation callbacks into a BelviBexDialogView. That view is the router argument of
 * createPresenter, so the router has to be built first. Nothing is cached, and each call returns a
 * new object.
 */
package app.belvibex.router

import com.rentania.mpuzzle.android.NavigationActions
import com.rentania.mpuzzle.android.PuzzleFactory
import com.rentania.mpuzzle.android.PuzzleLaunchCallback
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.game.fragments.daily.DailyUnlockRepository
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.BelviBexDialogView
import com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.BelviBexDialogRouterImpl
import com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.BelviBexDialogState
import com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.BelviBexPresenter
import com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.BelviBexDialogPresenter
import com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.models.BelviBex
import com.rentania.mpuzzle.database.PackagesRepository
import app.imagedownload.PackDownloader
import app.drabera.SignedDataStore
import difficulty.Difficulty

/**
 * The six constructor values are only stored and passed on. contextName may be null and reaches
 * the presenter as it is.
 */
class BelviBexDialogFactory(
    private val fragment: BaseDialogFragment,
    private val state: BelviBexDialogState,
    private val nextPuzzles: List<BelviBex>,
    private val contextName: String?,
    private val difficultyLevel: Difficulty,
    private val isFirstLaunch: Boolean
) {

    /**
     * The stored fragment goes first, followed by the three callbacks in parameter order. The
     * result is typed as the view interface that createPresenter expects.
     */
    fun createRouter(
        navigationListener: AppNavigator,
        startGameRouter: PuzzleLaunchCallback,
        coinsRouter: NavigationActions
    ): BelviBexDialogView {
        return BelviBexDialogRouterImpl(
            fragment,
            navigationListener,
            startGameRouter,
            coinsRouter,
        )
    }

    /**
     * Per-dialog values are passed before the router and services, matching
     * BelviBexPresenterImpl's constructor order.
     */
    fun createPresenter(
        belviBexDialogRouter: BelviBexDialogView,
        gameModelFactory: PuzzleFactory,
        extraCardInteractor: DailyUnlockRepository,
        packagesRepository: PackagesRepository,
        cloudInteractor: PackDownloader,
        drabeRaStorage: SignedDataStore
    ) : BelviBexPresenter {
        // Five stored dialog values come first, then the router from createRouter, then the five
        // services in the order they were received.
        return BelviBexDialogPresenter(
            state,
            nextPuzzles,
            contextName,
            difficultyLevel,
            isFirstLaunch,
            belviBexDialogRouter,
            gameModelFactory,
            extraCardInteractor,
            packagesRepository,
            cloudInteractor,
            drabeRaStorage
        )
    }
}
