/*
 * Contract the presenter uses to push a message and targets into the dialog.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.focus

interface FocusDialogView {

    fun setMessage(message: String)

    fun setFocusTarget(focusTarget: FocusTarget)
}
