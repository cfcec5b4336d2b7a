/*
 * Builds the top bar menu presenter and router. The router is tied to the fragment passed to the
 * constructor. The presenter receives the router together with settings, sound, achievement, offer
 * and package-deletion collaborators.
 */
package app.di.providers

import achievements.AchieveManager
import com.rentania.mpuzzle.android.activities.MainActivity
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.constansts.GamePreferences as AppSettings
import com.rentania.mpuzzle.android.game.fragments.offers.OffersSettings
import com.rentania.mpuzzle.android.game.fragments.packageselector.PackageDeleter
import com.rentania.mpuzzle.android.game.fragments.topbar.menu.TopBarMenuFragment
import com.rentania.mpuzzle.android.game.fragments.topbar.menu.TopBarMenuPresenter
import com.rentania.mpuzzle.android.game.fragments.topbar.menu.TopBarMenuPresenterImpl
import com.rentania.mpuzzle.android.game.fragments.topbar.menu.TopBarMenuRouter
import com.rentania.mpuzzle.android.game.fragments.topbar.menu.TopBarMenuRouterImpl
import com.rentania.mpuzzle.android.sound.SoundController
import com.rentania.utils.FeatureFlags

class TopBarMenuModule {
    /**
     * Arguments are passed in the same order the TopBarMenuPresenterImpl constructor takes them,
     * and each call returns a new presenter.
     */
    fun createTopBarMenuPresenter(
        topBarMenuRoute: TopBarMenuRouter,
        christmasManager: FeatureFlags,
        appSettings: AppSettings,
        musicManager: SoundController,
        achieveManager: AchieveManager,
        offersManager: OffersSettings,
        packagesDeleteManager: PackageDeleter
    ): TopBarMenuPresenter {
        return TopBarMenuPresenterImpl(
            topBarMenuRoute, christmasManager, appSettings, musicManager, achieveManager,
            offersManager, packagesDeleteManager
        )
    }

    /**
     * Each call builds a new router around the same fragment held by this module.
     */
    fun createTopBarMenuRouter(navigation: AppNavigator, activity: MainActivity): TopBarMenuRouter {
        return TopBarMenuRouterImpl(topBarMenuFragment, navigation, activity)
    }

    private val topBarMenuFragment: TopBarMenuFragment

    /**
     * The fragment is fixed at construction, so one module instance serves a single fragment.
     */
    constructor(topBarMenuFragment: TopBarMenuFragment) {
        this.topBarMenuFragment = topBarMenuFragment
    }
}
