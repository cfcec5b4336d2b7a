/*
 * Drives the feedback dialog. sendFeedback needs a session token. With one, it shows loading and
 * runs the interactor's Single on the io scheduler, then delivers the result on the main thread.
 * Success closes the view and then notifies it; an error hides loading and shows an error. The
 * current subscription is kept so that detachView can dispose it when the dialog's view is
 * destroyed.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.feedback

import api.request.UserSession
import app.errors.RxErrorConsumer
import app.net.requests.RawRequest
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import com.rentania.mpuzzle.android.game.fragments.ViewAttacher

class FeedbackPresenterImpl(
    private val session: UserSession,
    private val feedbackInteractor: FeedbackInteractor
) : ViewAttacher<FeedbackView>(), FeedbackPresenter {
    /**
     * The latest send subscription, disposed in detachView.
     */
    private var disposable: Disposable? = null

    override fun sendFeedback(
        rating: Int,
        feedback: String
    ) {
        val token = session.token2

        // With no token, the error shows at once, with no loading state and no request.
        if (token == null) {
            view.showError()
        } else {
            view.showLoading()

            disposable = feedbackInteractor.sendFeedback(
                token,
                rating,
                feedback
            ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    this::onSendFeedbackSuccess,
                    RxErrorConsumer(this::onSendFeedbackError)
                )
        }
    }

    override fun onFeedbackTextChanged(feedback: String) {
        // Only an empty string disables sending. For example, "" gives false, while " " gives
        // true, because whitespace counts.
        view.setSendEnabled(feedback.isNotEmpty())
    }

    override fun detachView() {
        super.detachView()
        // Disposing after detaching stops a pending result from reaching a view that is gone.
        disposable?.dispose()
    }

    private fun onSendFeedbackSuccess(request: RawRequest) {
        // The dialog closes first, then the parent is told through onSendFeedback.
        view.close()
        view.onSendFeedback()
    }

    private fun onSendFeedbackError(e: Throwable) {
        view.hideLoading()
        view.showError()
    }
}
