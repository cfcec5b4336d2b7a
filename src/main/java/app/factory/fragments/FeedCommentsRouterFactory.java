/*
 * Wraps FeedCommentsModule.createRouter so that a FeedCommentsRouter can be requested with only an
 * AppNavigator provider at hand. get() resolves the navigator and hands it to the static
 * provideNavigationFragment, which returns the module's router or throws NullPointerException if
 * the router is null.
 */
package app.factory.fragments;

import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;
import com.rentania.mpuzzle.android.game.fragments.social.fragment.FeedCommentsRouter;

/**
 * Factory that builds the feed comments router from the module and an AppNavigator provider.
 */
public final class FeedCommentsRouterFactory implements javax.inject.Provider<FeedCommentsRouter> {
    private final FeedCommentsModule module;
    private final javax.inject.Provider<AppNavigator> navigationProvider;

    /**
     * The parameter called fragmentProvider is the AppNavigator provider and is stored as
     * navigationProvider; create passes its own argument into this slot.
     */
    public FeedCommentsRouterFactory(FeedCommentsModule module, javax.inject.Provider<AppNavigator> fragmentProvider) {
        this.module = module;
        this.navigationProvider = fragmentProvider;
    }


    public static FeedCommentsRouterFactory create(FeedCommentsModule module,
                                                  javax.inject.Provider<AppNavigator> navigationProvider) {
        return new FeedCommentsRouterFactory(module, navigationProvider);
    }

    /**
     * The module's router is passed through Preconditions.checkNotNullFromProvides before being returned.
     */
    public static FeedCommentsRouter provideNavigationFragment(FeedCommentsModule module,
                                                               AppNavigator fragmentProvider) {
        // Here the parameter named fragmentProvider is an already resolved AppNavigator.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.createRouter(fragmentProvider));
    }

    /**
     * The navigator is fetched from its provider on every call; nothing is cached here.
     */
    @Override
    public FeedCommentsRouter get() {
        return provideNavigationFragment(module, navigationProvider.get());
    }
}
