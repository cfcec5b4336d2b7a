/*
 * Builds a FeedSharePresenter by passing a FeedShareRouter to FeedShareModule.createPresenter.
 * get() resolves the router provider and calls the static provideFeedShare. Callers that already
 * hold a router can call provideFeedShare directly.
 */
package app.factory2;

import com.rentania.mpuzzle.android.game.fragments.social.fragment.feedshare.FeedSharePresenter;
import com.rentania.mpuzzle.android.game.fragments.social.fragment.feedshare.FeedShareRouter;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Supplies the feed share presenter, wiring it to whatever FeedShareRouter the share provider
 * returns.
 */
public final class FeedSharePresenterFactory implements Provider<FeedSharePresenter> {

    /**
     * Holds createPresenter; every get() calls it again, so the factory never caches a presenter.
     */
    private final FeedShareModule module;
    private final Provider<FeedShareRouter> shareProvider;

    public FeedSharePresenterFactory(FeedShareModule module, Provider<FeedShareRouter> shareProvider) {
        this.module = module;
        this.shareProvider = shareProvider;
    }

    /**
     * Static equivalent of the constructor; nothing is resolved until get().
     */
    public static FeedSharePresenterFactory create(FeedShareModule module, Provider<FeedShareRouter> shareProvider) {
        return new FeedSharePresenterFactory(module, shareProvider);
    }

    public static FeedSharePresenter provideFeedShare(FeedShareModule module, FeedShareRouter share) {
        // Fails fast if the module's createPresenter returns null.
        return Preconditions.checkNotNull(module.createPresenter(share));
    }

    @Override
    public FeedSharePresenter get() {
        // The router provider is consulted on each call, so every presenter may receive a new
        // router unless that provider is scoped.
        return provideFeedShare(module, shareProvider.get());
    }
}
