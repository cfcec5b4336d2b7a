/*
 * Contract the dialog calls: attach a host, pass its arguments, then forward the Done and Help
 * clicks.
 */
package com.rentania.mpuzzle.android.fragments.dialog.description

import com.rentania.mpuzzle.android.game.fragments.ViewAttachable

interface DescriptionDialogView : ViewAttachable<DescriptionDialogHost> {
    fun onDoneClicked()
    fun onHelpClicked()
    fun setDescriptionArgs(packageId: Long, puzzleId: Long, startGame: Boolean)
}
