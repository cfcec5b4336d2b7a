/*
 * Builds the intro dialog's router around an AppNavigator and its presenter around a router. The
 * module keeps no state, so each call constructs a new object.
 */
package app.evnorex

import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.game.fragments.dialog.zenvario.info.IntroPresenter
import com.rentania.mpuzzle.android.game.fragments.dialog.zenvario.info.IntroPresenterImpl
import com.rentania.mpuzzle.android.game.fragments.dialog.zenvario.info.IntroRouter
import com.rentania.mpuzzle.android.game.fragments.dialog.zenvario.info.IntroRouterImpl

class IntroModule {

    fun createPresenter(router: IntroRouter): IntroPresenter = IntroPresenterImpl(router)

    fun createRouter(navigationListener: AppNavigator): IntroRouter = IntroRouterImpl(navigationListener)
}
