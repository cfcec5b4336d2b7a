/*
 * Declares a single inject method that takes a GiftMonthDialogFragment.
 */
package app.gift

import com.rentania.mpuzzle.android.game.fragments.dialog.gift.month.GiftMonthDialogFragment

interface GiftMonthDialogInjector {

    fun inject(fragment: GiftMonthDialogFragment)
}
