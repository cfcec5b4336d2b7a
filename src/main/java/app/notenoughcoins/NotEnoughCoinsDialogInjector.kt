/*
 * Contract for supplying dependencies to a created NotEnoughCoinsDialogFragment.
 */
package app.notenoughcoins

import com.rentania.mpuzzle.android.game.fragments.dialog.notenoughcoins.NotEnoughCoinsDialogFragment

interface NotEnoughCoinsDialogInjector {
    fun injectMembers(dialog: NotEnoughCoinsDialogFragment)
}
