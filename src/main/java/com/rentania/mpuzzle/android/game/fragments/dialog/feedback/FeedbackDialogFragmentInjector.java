/*
 * Hands a FeedbackPresenter to a FeedbackDialogFragment by writing its feedbackPresenter field
 * directly, for dependency injection.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.feedback;

public final class FeedbackDialogFragmentInjector {
    public static void injectFeedbackPresenter(FeedbackDialogFragment fragment, FeedbackPresenter feedbackPresenter) {
        fragment.feedbackPresenter = feedbackPresenter;
    }
}
