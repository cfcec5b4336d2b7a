/*
 * Combines a FeedCommentsRouter and a SocialSession into a FeedCommentsPresenter by calling
 * FeedCommentsModule.createPresenter. get() resolves the router, then the session, and passes both
 * to the static provideSocialFragment, whose null check throws NullPointerException when the
 * module returns null. The module is fixed at construction, while the two dependencies are
 * requested anew on each call.
 */
package app.factory.fragments;

import com.rentania.mpuzzle.android.game.fragments.social.fragment.FeedCommentsPresenter;
import com.rentania.mpuzzle.android.game.fragments.social.fragment.FeedCommentsRouter;
import social2.SocialSession;

/**
 * Factory that builds the feed comments presenter from the module, resolving the router and
 * session providers on each get().
 */
public final class FeedCommentsPresenterFactory implements javax.inject.Provider<FeedCommentsPresenter> {
    /**
     * Despite its name, this holds the FeedCommentsModule whose createPresenter builds the result.
     */
    private final FeedCommentsModule fragment;
    /**
     * Supplies the router rather than a fragment; the router becomes createPresenter's first
     * argument.
     */
    private final javax.inject.Provider<FeedCommentsRouter> fragmentProvider;
    /**
     * Supplies the SocialSession passed second; the name says cache, but the type is the session.
     */
    private final javax.inject.Provider<SocialSession> cacheProvider;

    /**
     * Holds providers rather than instances so the router and session are resolved only when get()
     * runs.
     */
    public FeedCommentsPresenterFactory(FeedCommentsModule fragment, javax.inject.Provider<FeedCommentsRouter> fragmentProvider, javax.inject.Provider<SocialSession> cacheProvider) {
        this.fragment = fragment;
        this.fragmentProvider = fragmentProvider;
        this.cacheProvider = cacheProvider;
    }


    /**
     * Each call returns a separate factory over the same module and providers.
     */
    public static FeedCommentsPresenterFactory create(FeedCommentsModule fragment,
                                                javax.inject.Provider<FeedCommentsRouter> fragmentProvider,
                                                javax.inject.Provider<SocialSession> cacheProvider) {
        return new FeedCommentsPresenterFactory(fragment, fragmentProvider, cacheProvider);
    }

    /**
     * Static form lets callers build a presenter from already resolved instances; the module's
     * result is passed through Preconditions.checkNotNullFromProvides before returning.
     */
    public static FeedCommentsPresenter provideSocialFragment(FeedCommentsModule fragment,
                                                              FeedCommentsRouter fragmentProvider,
                                                              SocialSession cacheProvider) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(fragment.createPresenter(fragmentProvider, cacheProvider));
    }

    /**
     * Resolves both dependencies on every call, so no instance is cached here.
     */
    @Override
    public FeedCommentsPresenter get() {
        return provideSocialFragment(fragment, fragmentProvider.get(), cacheProvider.get());
    }
}
