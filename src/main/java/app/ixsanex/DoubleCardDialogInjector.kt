/*
 * Contract for supplying dependencies into a DoubleCardDialog instance.
 */
package app.ixsanex

import com.rentania.mpuzzle.android.game.fragments.daily.dialogs.DoubleCardDialog

interface DoubleCardDialogInjector {
    fun inject(dialog: DoubleCardDialog)
}
