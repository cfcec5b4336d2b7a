/*
 * Sends one feedback request and reports its result as a Single.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.feedback

import app.net.requests.RawRequest
import io.reactivex.Single

interface FeedbackInteractor {
    fun sendFeedback(token: String, rating: Int, feedback: String): Single<RawRequest>
}
