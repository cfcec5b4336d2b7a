/*
 * Contract for supplying dependencies to a created RenraLorCollectDialog.
 */
package app.renralor

import com.rentania.mpuzzle.android.game.fragments.renralor.collect.RenraLorCollectDialog

interface RenraLorCollectDialogInjector {
    fun injectMembers(dialog: RenraLorCollectDialog)
}
