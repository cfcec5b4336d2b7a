/*
 * Declares field injection for the SubscribeDialogFragmentEnding subscription-ending dialog.
 */
package app.providers.subscribe

import com.rentania.mpuzzle.android.game.fragments.dialog.subscribe.ending.SubscribeDialogFragmentEnding

interface SubscribeEndingInjector {

    fun inject(fragment: SubscribeDialogFragmentEnding)

}
