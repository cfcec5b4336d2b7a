/*
 * Creates the feedback screen's interactor and presenter. The presenter factory takes an
 * interactor, so callers must create the interactor first. Each call returns a new instance.
 */
package di.feedback

import api.request.UserSession
import com.rentania.mpuzzle.android.game.fragments.dialog.feedback.FeedbackInteractor
import com.rentania.mpuzzle.android.game.fragments.dialog.feedback.FeedbackInteractorImpl
import com.rentania.mpuzzle.android.game.fragments.dialog.feedback.FeedbackPresenter
import com.rentania.mpuzzle.android.game.fragments.dialog.feedback.FeedbackPresenterImpl

class FeedbackModule {

    fun createFeedbackPresenter(feedbackInteractor: FeedbackInteractor): FeedbackPresenter {
        // The presenter receives the UserSession instance that exists when this factory is called.
        val userSession = UserSession.getInstance()
        return FeedbackPresenterImpl(userSession, feedbackInteractor)
    }

    fun createFeedbackInteractor(): FeedbackInteractor {
        return FeedbackInteractorImpl()
    }
}
