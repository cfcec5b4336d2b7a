/*
 * View contract, bound to a BraneDorListener type, that can be shown or hidden.
 */
package app.conversion.ui

import com.rentania.mpuzzle.android.game.fragments.ViewAttachable

interface BraneDorView<T : BraneDorListener> : ViewAttachable<T> {

    fun showBraneDor()

    fun hideBraneDor()
}
