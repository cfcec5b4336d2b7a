/*
 * Builds the feedback dialog's presenter almost entirely from this module:
 * FeedbackInteractorFactory makes the provider, FeedbackPresenterFactory wraps it, and the
 * fragment's injector stores the result.
 */
package app.di3.sub;

import app.di3.ActivityGraph;

/**
 * The FeedbackDialogFragment subcomponent of the activity graph: builds the screen's objects from its
 * FeedbackModule and the activity graph, and puts them into the screen's injected fields.
 */
public final class FeedbackDialogFragmentSubcomponent implements di.feedback.FeedbackDialogInjector {

    private final ActivityGraph graph;
    private final di.feedback.FeedbackModule module;

    public FeedbackDialogFragmentSubcomponent(ActivityGraph graph, di.feedback.FeedbackModule module) {
        this.graph = graph;
        this.module = module;
    }

    @Override
    public void inject(com.rentania.mpuzzle.android.game.fragments.dialog.feedback.FeedbackDialogFragment target) {
        // The interactor is built before the presenter because it is one of the presenter's
        // arguments; both come from the same module instance.
        com.rentania.mpuzzle.android.game.fragments.dialog.feedback.FeedbackDialogFragmentInjector.injectFeedbackPresenter(target, di.feedback.FeedbackPresenterFactory.provideFeedbackDialog(module, di.feedback.FeedbackInteractorFactory.provideFeedbackProvider(module)));
    }
}
