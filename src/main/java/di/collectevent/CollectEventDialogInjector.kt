/*
 * Declares the entry point that supplies dependencies to a CollectEventDialogFragment.
 */
package di.collectevent

import com.rentania.mpuzzle.android.game.fragments.dialog.collectevent.CollectEventDialogFragment

interface CollectEventDialogInjector {
    fun inject(fragment: CollectEventDialogFragment)
}
