/*
 * Builds the presenter for the ObviRia gift-getting dialog. The product code, gift config, gift
 * state and optional listener are fixed when the factory is constructed. createPresenter adds the
 * repository, cache, download and billing services given by the caller and returns them all inside
 * an ObviRiaGettingPresenterImpl. Each call makes a new presenter that shares the same captured
 * values.
 */
package app.gift.dialog

import com.rentania.mpuzzle.android.billing.BillingSystem
import com.rentania.mpuzzle.android.game.fragments.dialog.gift.base.GiftConfig
import com.rentania.mpuzzle.android.game.fragments.dialog.gift.base.GiftState
import com.rentania.mpuzzle.android.game.fragments.dialog.gift.getting.GiftGetListener
import com.rentania.mpuzzle.android.game.fragments.dialog.gift.getting.ObviRiaGettingPresenter
import com.rentania.mpuzzle.android.game.fragments.dialog.gift.getting.ObviRiaGettingPresenterImpl
import com.rentania.mpuzzle.android.market.downloader.PurchaseManager
import com.rentania.mpuzzle.database.PackagesRepository
import obviria.ObviRiaCache
import obviria.ObviRiaRepository

class ObviRiaGettingFactory(
    private val productCode: String,
    private val giftConfig: GiftConfig,
    private val giftState: GiftState,
    private val gettingRouter: GiftGetListener?
) {

    fun createPresenter(
        obviRiaInteractor: ObviRiaRepository,
        obviRiaCache: ObviRiaCache,
        downloadManager: PurchaseManager,
        billingSystem: BillingSystem,
        dbPackagesRepository: PackagesRepository
    ): ObviRiaGettingPresenter {
        // The arguments are positional, and giftState comes before productCode here, unlike the
        // factory's own parameter order, so keep this sequence when editing.
        return ObviRiaGettingPresenterImpl(
            giftState,
            productCode,
            giftConfig,
            gettingRouter,
            obviRiaInteractor,
            obviRiaCache,
            downloadManager,
            billingSystem,
            dbPackagesRepository
        )
    }

}
