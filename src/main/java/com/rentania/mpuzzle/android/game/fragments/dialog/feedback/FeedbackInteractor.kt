package com.rentania.mpuzzle.android.game.fragments.dialog.feedback

import app.net.requests.RawRequest
import app.rx.AdRxObservable

/**
 * Sends feedback to the server authorised by the given token.
 */
interface FeedbackInteractor {
    fun sendFeedback(token: String, rating: Int, feedback: String): AdRxObservable<RawRequest>
}
