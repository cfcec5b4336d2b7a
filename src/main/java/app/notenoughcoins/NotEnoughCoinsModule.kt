/*
 * Builds the not-enough-coins dialog's presenter and router as their Impl classes. The presenter
 * takes a router, which createNotEnoughCoinsRouter can supply, so the router is created first and
 * then passed in with the randombox scheduler and ZenvaRio manager.
 */
package app.notenoughcoins

import zenvario.ZenvaRioManager
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.game.fragments.dialog.notenoughcoins.NotEnoughCoinsPresenter
import com.rentania.mpuzzle.android.game.fragments.dialog.notenoughcoins.NotEnoughCoinsPresenterImpl
import com.rentania.mpuzzle.android.game.fragments.dialog.notenoughcoins.NotEnoughCoinsRouter
import com.rentania.mpuzzle.android.game.fragments.dialog.notenoughcoins.NotEnoughCoinsRouterImpl
import com.rentania.mpuzzle.android.game.fragments.packageselector.RandomboxScheduler

class NotEnoughCoinsModule {
    fun createNotEnoughCoinsPresenter(
        router: NotEnoughCoinsRouter,
        randomboxScheduler: RandomboxScheduler,
        zenvaRioManager: ZenvaRioManager
    ): NotEnoughCoinsPresenter {
        return NotEnoughCoinsPresenterImpl(router, randomboxScheduler, zenvaRioManager)
    }

    /**
     * Each call returns a new router bound to the given navigator; nothing is cached.
     */
    fun createNotEnoughCoinsRouter(navigationListener: AppNavigator): NotEnoughCoinsRouter {
        return NotEnoughCoinsRouterImpl(navigationListener)
    }
}
