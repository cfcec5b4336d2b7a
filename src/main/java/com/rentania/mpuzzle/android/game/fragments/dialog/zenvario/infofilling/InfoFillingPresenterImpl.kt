/*
 * Validates the three form fields, registers the user with ZenvaRioManager and closes the view, or
 * asks the router to show an error if any field is rejected.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.zenvario.infofilling

import com.rentania.mpuzzle.android.game.fragments.ViewAttacher
import zenvario.ZenvaRioManager
import zenvario.ZenvaRioUserInfo
import zenvario.IdCardNumber
import zenvario.IdCardValidator

class InfoFillingPresenterImpl(
    private val idCardNumberValidator: IdCardValidator,
    private val zenvaRioManager: ZenvaRioManager,
    private val router: InfoFillingRouter
) : ViewAttacher<InfoFillingView>(), InfoFillingPresenter {
    private fun String.isNotBlank(): Boolean = !isBlank()
    private fun String.trimText(): String = this.trim().toString()

    override fun submitInfo(nameInput: String, idCardNumberInput: String, phoneInput: String) {
        // Fields are checked in order and the first failure throws. For example, name "  a  "
        // becomes "a", while a name of only spaces jumps straight to showError. The id number goes
        // to the validator untrimmed.
        try {
            val name = nameInput.trimText().takeIf { it.isNotBlank() } ?: throw IncorrectInputException()
            val idCardNumber = idCardNumberInput.takeIf { idCardNumberValidator.isValid(it) } ?: throw IncorrectInputException()
            val phone = phoneInput.trimText().takeIf { it.isNotBlank() } ?: throw IncorrectInputException()
            zenvaRioManager.register(ZenvaRioUserInfo(name, IdCardNumber(idCardNumber), phone))
            view.exit()
        }
        catch (e: IncorrectInputException){
            router.showError()
        }
    }

    override fun onDismiss() {
        zenvaRioManager.refresh()
    }
}
