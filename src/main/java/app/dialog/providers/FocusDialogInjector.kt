/*
 * Declares one method that supplies dependencies to a FocusDialogFragment.
 */
package app.dialog.providers

import com.rentania.mpuzzle.android.game.fragments.dialog.focus.FocusDialogFragment

interface FocusDialogInjector {

    fun injectFocusDialog(fragment: FocusDialogFragment)

}
