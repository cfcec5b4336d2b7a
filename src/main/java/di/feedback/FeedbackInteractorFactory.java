/*
 * Provider that asks FeedbackModule for a new FeedbackInteractor on each get, with no caching.
 */
package di.feedback;

import com.rentania.mpuzzle.android.game.fragments.dialog.feedback.FeedbackInteractor;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Has no inputs beyond the module; each get asks the module for an interactor.
 */
public final class FeedbackInteractorFactory implements Provider {

    private final FeedbackModule module;

    public FeedbackInteractorFactory(FeedbackModule module) {
        this.module = module;
    }

    public static FeedbackInteractorFactory create(FeedbackModule module) {
        return new FeedbackInteractorFactory(module);
    }

    /**
     * The non-null check turns a null from the module into an immediate failure.
     */
    public static FeedbackInteractor provideFeedbackProvider(FeedbackModule module) {
        return Preconditions.checkNotNullFromProvides(module.createFeedbackInteractor());
    }

    /**
     * The class implements the raw Provider type, so through that interface get returns Object;
     * only callers typed as FeedbackInteractorFactory see FeedbackInteractor.
     */
    @Override
    public FeedbackInteractor get() {
        return provideFeedbackProvider(module);
    }
}
