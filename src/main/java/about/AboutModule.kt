/*
 * Builds the about screen's router and presenter. The presenter needs a router, so createRouter's
 * result is normally passed into createPresenter.
 */
package about

import app.daily.Condition
import com.rentania.mpuzzle.android.activities.MainActivity
import com.rentania.mpuzzle.android.game.fragments.about.AboutPresenter
import com.rentania.mpuzzle.android.game.fragments.about.AboutPresenterImpl
import com.rentania.mpuzzle.android.game.fragments.about.AboutRouter
import com.rentania.mpuzzle.android.game.fragments.about.AboutRouterImpl
import policy.PolicyRouter

class AboutModule {

    /**
     * The Condition is passed through to AboutPresenterImpl as its privacyPolicyInteractor
     * argument.
     */
    fun createPresenter(router: AboutRouter, privacyPolicyInteractor: Condition): AboutPresenter =
        AboutPresenterImpl(router, privacyPolicyInteractor)

    fun createRouter(policyRouter: PolicyRouter, activity: MainActivity): AboutRouter =
        AboutRouterImpl(policyRouter, activity)
}
