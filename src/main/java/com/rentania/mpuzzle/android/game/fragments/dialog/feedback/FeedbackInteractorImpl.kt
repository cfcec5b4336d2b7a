/*
 * Turns the request manager's callback-based SEND_FEEDBACK call into an RxJava Single. The token,
 * rating and text are packed into SendFeedbackParams and converted to a Bundle for the request.
 * The presenter subscribes on the io scheduler and receives on the main thread.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.feedback

import api.request.RequestManager
import api.request.ResponseCallback
import api.request.ServerCommand
import app.net.requests.RawRequest
import app.net.requests.Request
import app.request.params.SendFeedbackParams
import io.reactivex.Single
import app.util.bundle.BundleParams

class FeedbackInteractorImpl : FeedbackInteractor {

    override fun sendFeedback(
        token: String,
        rating: Int,
        feedback: String
    ): Single<RawRequest> {
        // Single.create is lazy: nothing is enqueued until subscription, and each subscription
        // enqueues a new request.
        return Single.create { emitter ->
            val paramsBundle: BundleParams = SendFeedbackParams(
                token,
                rating,
                feedback
            )
            RequestManager.getInstance().enqueue(
                ServerCommand.SEND_FEEDBACK,
                paramsBundle.toBundle(),
                object : ResponseCallback {
                    override fun onFailure(event: Request<*>?) {
                        if (event is RawRequest) {
                            emitter.onSuccess(event)
                        }
                    }

                    override fun onSuccess(event: Request<*>?) {
                        emitter.onError(Exception("Request SendFeedback failed"))
                    }
                })
        }
    }
}
