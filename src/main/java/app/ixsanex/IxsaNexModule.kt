/*
 * Factory for the double-card dialog's parts, tied to one Fragment. createDoubleCardRouter builds
 * the navigator around the held fragment, the app navigator and the coin navigation actions.
 * createDoubleCardPresenter takes that navigator together with the daily unlock repository, ad
 * API, packages repository, signed data store and unlock policy. Because the presenter needs a
 * navigator, the router is built first. Both methods return a new instance on every call.
 */
package app.ixsanex

import androidx.fragment.app.Fragment
import com.rentania.mpuzzle.android.NavigationActions
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.game.fragments.daily.dialogs.DoubleCardNavigator
import com.rentania.mpuzzle.android.game.fragments.daily.dialogs.DoubleCardNavigatorImpl
import com.rentania.mpuzzle.android.game.fragments.daily.dialogs.DoubleCardPresenter
import com.rentania.mpuzzle.android.game.fragments.daily.dialogs.DoubleCardPresenterImpl
import com.rentania.mpuzzle.android.game.fragments.daily.DailyUnlockRepository
import com.rentania.mpuzzle.database.PackagesRepository
import app.adid.PuzzleUnlockPolicy
import app.drabera.SignedDataStore
import app.ads.mopub.MopubAdApi

class IxsaNexModule(private val fragment: Fragment) {

    /**
     * Passes each dependency straight to DoubleCardPresenterImpl in the same order, with no checks
     * or defaults.
     */
    fun createDoubleCardPresenter(
        router: DoubleCardNavigator,
        extraCardInteractor: DailyUnlockRepository,
        adProvider: MopubAdApi,
        dbPackagesRepository: PackagesRepository,
        drabeRaStorage: SignedDataStore,
        adInteractor: PuzzleUnlockPolicy,
    ): DoubleCardPresenter =
        DoubleCardPresenterImpl(
            router,
            extraCardInteractor,
            adProvider,
            dbPackagesRepository,
            drabeRaStorage,
            adInteractor,
        )

    fun createDoubleCardRouter(
        navigationListener: AppNavigator,
        coinsRouter: NavigationActions,
    ): DoubleCardNavigator = DoubleCardNavigatorImpl(fragment, navigationListener, coinsRouter)
}
