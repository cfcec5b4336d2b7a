/*
 * Builds the top bar's presenter and its navigator. provideTopBarRoute yields the TopBarNavigator
 * that providePresenter expects as topBarRoute, so a caller builds the route first. The enabled
 * flag given at construction goes unchanged into every presenter.
 */
package topbar

import app.brarotix.BonusListener
import app.brarotix.BonusStateController
import app.level.LevelManager
import zenvario.ZenvaRioManager
import com.rentania.mpuzzle.android.NavigationActions
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.game.fragments.packageselector.RandomboxScheduler
import com.rentania.mpuzzle.android.game.fragments.topbar.TopBarPresenter
import com.rentania.mpuzzle.android.game.fragments.topbar.TopBarPresenterImpl
import com.rentania.mpuzzle.android.missions.MissionManager
import com.rentania.utils.notifications.GameNotificationManager
import topbarnavigation.TopBarNavigator
import topbarnavigation.TopBarNavigatorImpl

class TopBarModule(private val enabled: Boolean) {

    /**
     * Every service is passed through unchanged, and the module adds only the enabled flag.
     */
    fun providePresenter(
        gameNotificationManager: GameNotificationManager,
        renraLorManager: BonusStateController,
        topBarRoute: TopBarNavigator,
        missionsManager: MissionManager,
        levelManager: LevelManager,
        randomboxScheduler: RandomboxScheduler,
        zenvaRioManager: ZenvaRioManager
    ): TopBarPresenter {
        // Argument order differs from the parameter list: topBarRoute and randomboxScheduler come
        // before renraLorManager.
        return TopBarPresenterImpl(
            gameNotificationManager,
            topBarRoute,
            randomboxScheduler,
            renraLorManager,
            enabled,
            missionsManager,
            levelManager,
            zenvaRioManager
        )
    }

    /**
     * Each call returns a new navigator over the given app navigator, coin router and
     * renraLorRouter.
     */
    fun provideTopBarRoute(
        navigation: AppNavigator,
        coinsRouter: NavigationActions,
        renraLorRouter: BonusListener
    ): TopBarNavigator {
        return TopBarNavigatorImpl(
            navigation,
            coinsRouter,
            renraLorRouter
        )
    }
}
