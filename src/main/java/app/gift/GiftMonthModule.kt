/*
 * Keeps the gift dialog's fragment, gift state and product code from construction and combines
 * them with dependencies passed in on each call. createRouter binds the fragment to a DailyRouter,
 * and createPresenter binds the state and product code to the repository, the router and the daily
 * gate. A router from createRouter fits the giftMonthRouter parameter of createPresenter, so the
 * router can be built first and then passed in.
 */
package app.gift

import com.rentania.mpuzzle.android.game.fragments.daily.DailyRouter
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import com.rentania.mpuzzle.android.game.fragments.dialog.gift.base.GiftState
import com.rentania.mpuzzle.android.game.fragments.dialog.gift.month.GiftMonthPresenter
import com.rentania.mpuzzle.android.game.fragments.dialog.gift.month.GiftMonthPresenterImpl
import com.rentania.mpuzzle.android.game.fragments.dialog.gift.month.GiftMonthRouter
import com.rentania.mpuzzle.android.game.fragments.dialog.gift.month.GiftMonthRouterImpl
import com.rentania.mpuzzle.database.PackagesRepository
import app.daily.DailyPictureGate

/**
 * These three values are fixed for each module, so a dialog with a different gift state or product
 * code needs its own module.
 */
class GiftMonthModule(
    private val fragment: BaseDialogFragment,
    private val giftState: GiftState,
    private val productCode: String,
) {

    /**
     * Returns a new presenter on each call, and two calls give two presenters that share the same
     * state and product code.
     */
    fun createPresenter(
        dbPackagesRepository: PackagesRepository,
        giftMonthRouter: GiftMonthRouter,
        dailyInteractor: DailyPictureGate,
    ): GiftMonthPresenter = GiftMonthPresenterImpl(
        giftState = giftState,
        productCode = productCode,
        dbPackagesRepository = dbPackagesRepository,
        giftMonthRouter = giftMonthRouter,
        dailyInteractor = dailyInteractor,
    )

    /**
     * Only the fragment comes from the module, while the caller supplies the DailyRouter.
     */
    fun createRouter(
        dailyRouter: DailyRouter,
    ): GiftMonthRouter = GiftMonthRouterImpl(
        fragment = fragment,
        dailyRouter = dailyRouter,
    )
}
