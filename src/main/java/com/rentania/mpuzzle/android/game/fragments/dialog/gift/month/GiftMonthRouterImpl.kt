/*
 * Dismisses the dialog fragment on every route. Opening a package also passes the package id to
 * the daily router after the dismiss.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.gift.month

import com.rentania.mpuzzle.android.game.fragments.daily.DailyRouter
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment

class GiftMonthRouterImpl(
    private val fragment: BaseDialogFragment,
    private val dailyRouter: DailyRouter
) : GiftMonthRouter {

    override fun openPackage(packageId: String) {
        fragment.dismiss()
        dailyRouter.moveDailyWithAction(packageId)
    }

    override fun exit() {
        fragment.dismiss()
    }

}
