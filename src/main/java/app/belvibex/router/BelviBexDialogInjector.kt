/*
 * Declares a single hook for supplying dependencies to a BelviBexDialogFragment.
 */
package app.belvibex.router

import com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.BelviBexDialogFragment

interface BelviBexDialogInjector {

    fun inject(fragment: BelviBexDialogFragment)
}
