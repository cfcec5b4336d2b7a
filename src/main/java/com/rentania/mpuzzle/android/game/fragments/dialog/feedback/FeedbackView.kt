/*
 * Calls the feedback presenter makes on its dialog.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.feedback

interface FeedbackView {
    fun showError()
    fun showLoading()
    fun hideLoading()
    fun setSendEnabled(enabled: Boolean)
    fun onSendFeedback()
    fun close()
}
