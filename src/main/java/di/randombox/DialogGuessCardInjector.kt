/*
 * Injection contract that supplies dependencies to the DialogGuessCard dialog.
 */
package di.randombox

import com.rentania.mpuzzle.android.game.fragments.dialog.randombox.DialogGuessCard

interface DialogGuessCardInjector {
    fun inject(dialog: DialogGuessCard)
}
