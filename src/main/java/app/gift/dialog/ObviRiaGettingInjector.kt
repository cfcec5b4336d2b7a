/*
 * Declares field injection for ObviRiaGettingDialogFragment.
 */
package app.gift.dialog

import com.rentania.mpuzzle.android.game.fragments.dialog.gift.getting.ObviRiaGettingDialogFragment

interface ObviRiaGettingInjector {
    fun inject(fragment: ObviRiaGettingDialogFragment)
}
