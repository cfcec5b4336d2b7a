/*
 * Presenter contract for the info form: submitInfo takes the raw field texts, and onDismiss runs
 * when the dialog closes.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.zenvario.infofilling

import com.rentania.mpuzzle.android.game.fragments.ViewAttachable

interface InfoFillingPresenter : ViewAttachable<InfoFillingView> {
    fun submitInfo(nameInput: String, idCardNumberInput: String, phoneInput: String)
    fun onDismiss()
}
