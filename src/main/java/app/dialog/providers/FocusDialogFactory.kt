/*
 * Holds a message fixed at construction and builds a new FocusPresenterImpl from it and a given
 * FocusManager. Every presenter created by one factory gets the same message.
 */
package app.dialog.providers

import com.rentania.mpuzzle.android.game.fragments.dialog.focus.FocusManager
import com.rentania.mpuzzle.android.game.fragments.dialog.focus.FocusPresenter
import com.rentania.mpuzzle.android.game.fragments.dialog.focus.FocusPresenterImpl

class FocusDialogFactory(
    private val message: String
) {
    fun createFocusDialogPresenter(
        focusManager: FocusManager
    ): FocusPresenter {
        return FocusPresenterImpl(message, focusManager)
    }
}
