/*
 * Maps offers settings, offers manager and billing system onto a NoAdsPackPresenterImpl, exposed
 * only as NoAdsPackPresenter.
 */
package app.di.offers

import com.rentania.mpuzzle.android.billing.BillingSystem
import com.rentania.mpuzzle.android.game.fragments.dialog.noadspack.NoAdsPackPresenter
import com.rentania.mpuzzle.android.game.fragments.dialog.noadspack.NoAdsPackPresenterImpl
import com.rentania.mpuzzle.android.game.fragments.offers.OffersManager
import com.rentania.mpuzzle.android.game.fragments.offers.OffersSettings

/**
 * The no-ads pack dialog's module: builds its presenter over the offers and billing of the
 * activity.
 */
class OffersModule {

    /**
     * Builds a new object on every call and keeps no reference to it, so presenters never share
     * state through the module.
     */
    fun providePresenter(
        offersSettings: OffersSettings,
        offersManager: OffersManager,
        billingSystem: BillingSystem
    ): NoAdsPackPresenter = NoAdsPackPresenterImpl(offersSettings, offersManager, billingSystem)
}
