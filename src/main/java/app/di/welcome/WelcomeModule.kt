/*
 * Builds the welcome screen's router and presenter around the fragment the module was given. The
 * router combines the stored target fragment with the navigator and activity passed in. The
 * presenter takes a WelcomeRouter plus every other collaborator as arguments, so the router from
 * createRouter can be passed straight into createPresenter. The module keeps no other state, so
 * the two factories can be called in either order and any number of times.
 */
package app.di.welcome

import androidx.fragment.app.Fragment
import app.daily.Condition
import app.daily.TutorialInteractor
import policy.PolicyRouter
import app.recentimage.RecentImageProvider
import analytics.AnalyticsManager
import campaign.CampaignManager
import com.rentania.mpuzzle.android.TutorialPuzzleProvider
import com.rentania.mpuzzle.android.activities.MainActivity
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.constansts.GamePreferences
import com.rentania.mpuzzle.android.game.fragments.welcome.WelcomePresenter
import com.rentania.mpuzzle.android.game.fragments.welcome.WelcomePresenterImpl
import com.rentania.mpuzzle.android.game.fragments.welcome.WelcomeRouter
import com.rentania.mpuzzle.android.game.fragments.welcome.WelcomeRouterImpl
import social2.SocialSession

class WelcomeModule (
    private val targetFragment: Fragment
) {
    /**
     * Every call makes a new WelcomePresenterImpl and passes the arguments through in this same
     * order, so reordering parameters here must match that constructor.
     */
    fun createPresenter(
        welcomeRouter : WelcomeRouter,
        router : PolicyRouter,
        privacyPolicyInteractor : Condition,
        tutorialInteractor : TutorialInteractor,
        tutorialGameManager : TutorialPuzzleProvider,
        recentImagesInteractor : RecentImageProvider,
        evritoAnalyticsManager : AnalyticsManager,
        appSettings : GamePreferences,
        socialHelper : SocialSession,
        campaignManager : CampaignManager
    ) : WelcomePresenter {
        return WelcomePresenterImpl(
            welcomeRouter,
            router,
            privacyPolicyInteractor,
            tutorialInteractor,
            tutorialGameManager,
            recentImagesInteractor,
            evritoAnalyticsManager,
            appSettings,
            socialHelper,
            campaignManager
        )
    }

    fun createRouter(
        navigationListener : AppNavigator,
        activity : MainActivity
    ) : WelcomeRouter {
        // The target fragment is the only value the module stores; each call makes a new router
        // bound to it.
        return WelcomeRouterImpl(targetFragment, navigationListener, activity)
    }
}
