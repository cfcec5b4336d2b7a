/*
 * Builds the QA screen's navigator and presenter around the Fragment given at construction.
 * createRouter ties a QaNavigatorImpl to that fragment and an AppNavigator. createPresenter
 * receives such a navigator plus the billing, achievement, social, level, offer, storage,
 * tracking, logging and ad collaborators, and only hands them on to QaPresenterImpl.
 */
package app.di.game

import androidx.fragment.app.Fragment
import achievements.AchieveManager
import app.ads.mopub.MopubAdApi
import zenvario.ZenvaRioLogger
import app.brarotix.BonusStateController
import app.drabera.SignedDataStore
import app.level.LevelManager
import app.playtime.PlayTimeTracker
import social2.SocialSession
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.billing.BillingSystem
import com.rentania.mpuzzle.android.collectevent.core.CollectEventController
import com.rentania.mpuzzle.android.game.fragments.branedor.BraneDorManager
import com.rentania.mpuzzle.android.game.fragments.offers.OffersSettings
import com.rentania.mpuzzle.android.game.fragments.qa.QaNavigator
import com.rentania.mpuzzle.android.game.fragments.qa.QaNavigatorImpl
import com.rentania.mpuzzle.android.game.fragments.qa.QaPresenter
import com.rentania.mpuzzle.android.game.fragments.qa.QaPresenterImpl
import com.rentania.mpuzzle.database.PackagesRepository

class QaModule(private val fragment: Fragment) {

    fun createPresenter(billingSystem: BillingSystem, router: QaNavigator,
                        braneDorManager: BraneDorManager, achievementsManager: AchieveManager,
                        socialHelper: SocialSession, collectEventManager: CollectEventController,
                        packagesRepository: PackagesRepository,
                        renraLorManager: BonusStateController,
                        levelManager: LevelManager,
                        offersManager: OffersSettings,
                        drabeRaStorage: SignedDataStore,
                        zenvaRioTracker: PlayTimeTracker,
                        zenvaRioLogger: ZenvaRioLogger,
                        adProvider: MopubAdApi
    ): QaPresenter {
        // Arguments are passed by position in the same order as this method's parameters, so
        // adding or removing a dependency means changing both lists together.
        return QaPresenterImpl(billingSystem, router, braneDorManager, achievementsManager,
                socialHelper, collectEventManager, packagesRepository, renraLorManager, levelManager,
                offersManager, drabeRaStorage, zenvaRioTracker, zenvaRioLogger, adProvider)
    }

    /**
     * A new navigator is created on each call, and every one is bound to the same fragment
     * instance this module holds.
     */
    fun createRouter(navigation: AppNavigator): QaNavigator {
        return QaNavigatorImpl(fragment, navigation)
    }
}
