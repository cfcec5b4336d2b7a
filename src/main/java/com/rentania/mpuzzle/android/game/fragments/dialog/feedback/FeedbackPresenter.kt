/*
 * Presenter for the feedback dialog: sends feedback and reacts to text edits.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.feedback

import com.rentania.mpuzzle.android.game.fragments.ViewAttachable

interface FeedbackPresenter : ViewAttachable<FeedbackView> {
    fun sendFeedback(rating: Int, feedback: String)
    fun onFeedbackTextChanged(feedback: String)
}
