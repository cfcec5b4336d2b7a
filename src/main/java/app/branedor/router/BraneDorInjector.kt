/*
 * Declares a single hook for supplying dependencies to a BraneDorDialogFragment.
 */
package app.branedor.router

import com.rentania.mpuzzle.android.game.fragments.branedor.BraneDorDialogFragment

interface BraneDorInjector {

    fun inject(fragment: BraneDorDialogFragment)
}
