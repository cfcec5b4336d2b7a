/*
 * Declares a single inject method that takes a SubscribeDialogFragment.
 */
package app.subscribe

import com.rentania.mpuzzle.android.game.fragments.dialog.subscribe.SubscribeDialogFragment

interface SubscribeDialogInjector {

    fun inject(fragment: SubscribeDialogFragment)
}
