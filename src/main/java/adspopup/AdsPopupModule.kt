/*
 * Builds the featured-ads popup's collaborators. The presenter gets the module's isNew flag and
 * popup model, together with the repository, router and label factory passed in. The router wraps
 * the app navigator, and the label factory needs nothing. Each call creates a new instance, and
 * the module keeps only its two constructor values, so the same model and flag reach every
 * presenter it builds.
 */
package adspopup

import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.game.fragments.dialog.ads.AdsLabelFactory
import com.rentania.mpuzzle.android.game.fragments.dialog.ads.AdsLabelFactoryImpl
import com.rentania.mpuzzle.android.game.fragments.dialog.ads.AdsPopupModel
import com.rentania.mpuzzle.android.game.fragments.dialog.ads.AdsPopupPresenter
import com.rentania.mpuzzle.android.game.fragments.dialog.ads.AdsPopupPresenterImpl
import com.rentania.mpuzzle.android.game.fragments.dialog.ads.AdsPopupRepository
import com.rentania.mpuzzle.android.game.fragments.dialog.ads.AdsPopupRouter
import com.rentania.mpuzzle.android.game.fragments.dialog.ads.NavigationAdsPopupRouter

/**
 * The featured-ads popup's module: holds the popup's model and whether the dialog is new (not
 * restored), and builds its presenter. Only a new dialog tracks its show.
 */
class AdsPopupModule(
    private val isNew: Boolean,
    private val adsPopupModel: AdsPopupModel
) {

    fun createPresenter(
        adsPopupManager: AdsPopupRepository,
        router: AdsPopupRouter,
        adsLabelFactory: AdsLabelFactory
    ): AdsPopupPresenter = AdsPopupPresenterImpl(isNew, adsPopupModel, adsPopupManager, router, adsLabelFactory)

    fun createRouter(navigationListener: AppNavigator): AdsPopupRouter = NavigationAdsPopupRouter(navigationListener)

    fun createLabelFactory(): AdsLabelFactory = AdsLabelFactoryImpl()
}
