package di.feedback;

import com.rentania.mpuzzle.android.game.fragments.dialog.feedback.FeedbackInteractor;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Has no inputs beyond the module; each get asks the module for an interactor.
 */
public final class FeedbackProviderFactory implements Provider {

    private final FeedbackModule module;

    public FeedbackProviderFactory(FeedbackModule module) {
        this.module = module;
    }

    public static FeedbackProviderFactory create(FeedbackModule module) {
        return new FeedbackProviderFactory(module);
    }

    /**
     * The non-null check turns a null from the module into an immediate failure.
     */
    public static FeedbackInteractor provideFeedbackProvider(FeedbackModule module) {
        return Preconditions.checkNotNullFromProvides(module.createFeedbackInteractor());
    }

    @Override
    public FeedbackInteractor get() {
        return provideFeedbackProvider(module);
    }
}
