/*
 * Callbacks the description presenter uses to close the dialog and switch the tutorial on or off.
 */
package com.rentania.mpuzzle.android.fragments.dialog.description

interface DescriptionDialogHost {
    fun dismiss()
    fun needShowTutorial(needShow: Boolean)
}
