/*
 * Builds a FeedbackPresenter on every get: feedbackProvider supplies the interactor, and
 * FeedbackModule.createFeedbackPresenter receives it.
 */
package di.feedback;

import com.rentania.mpuzzle.android.game.fragments.dialog.feedback.FeedbackInteractor;
import com.rentania.mpuzzle.android.game.fragments.dialog.feedback.FeedbackPresenter;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Produces a FeedbackPresenter per get; the interactor comes from the injected provider, so
 * whether it is shared depends on that provider's scope.
 */
public final class FeedbackPresenterFactory implements Provider {

    private final FeedbackModule module;
    private final Provider<FeedbackInteractor> feedbackProvider;

    public FeedbackPresenterFactory(FeedbackModule module, Provider<FeedbackInteractor> feedbackProvider) {
        // No null checks, so a null feedbackProvider fails only on the first get.
        this.module = module;
        this.feedbackProvider = feedbackProvider;
    }

    public static FeedbackPresenterFactory create(FeedbackModule module, Provider<FeedbackInteractor> feedbackProvider) {
        return new FeedbackPresenterFactory(module, feedbackProvider);
    }

    /**
     * A null presenter from the module fails here rather than reaching the caller.
     */
    public static FeedbackPresenter provideFeedbackDialog(FeedbackModule module, FeedbackInteractor feedbackInteractor) {
        return Preconditions.checkNotNullFromProvides(module.createFeedbackPresenter(feedbackInteractor));
    }

    /**
     * The class implements the raw Provider type, so through the interface get returns Object; the
     * FeedbackPresenter return type is visible only through the factory's own type.
     */
    @Override
    public FeedbackPresenter get() {
        return provideFeedbackDialog(module, feedbackProvider.get());
    }
}
