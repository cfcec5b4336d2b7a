/*
 * Declares one hook that is handed a RenraLorUseDialog.
 */
package app.renralor.use

import com.rentania.mpuzzle.android.game.fragments.renralor.use.RenraLorUseDialog

interface RenraLorUseDialogCallback {
    fun onDialogReady(dialog: RenraLorUseDialog)
}
