/*
 * Builds a FeedShareRouter by passing an AppNavigator to FeedShareModule.createRouter. get()
 * resolves the navigator provider and delegates to the static provideFeedShareDialog, which
 * null-checks the module's result. This class fits the Provider<FeedShareRouter> type that
 * FeedSharePresenterFactory takes.
 */
package app.factory2;

import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;
import com.rentania.mpuzzle.android.game.fragments.social.fragment.feedshare.FeedShareRouter;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Supplies the FeedShareRouter created by FeedShareModule from the current AppNavigator for the
 * share presenter.
 */
public final class FeedShareRouterFactory implements Provider<FeedShareRouter> {

    private final FeedShareModule module;
    private final Provider<AppNavigator> navigationProvider;

    public FeedShareRouterFactory(FeedShareModule module, Provider<AppNavigator> navigationProvider) {
        this.module = module;
        this.navigationProvider = navigationProvider;
    }

    /**
     * Static equivalent of the constructor; no navigator is requested here.
     */
    public static FeedShareRouterFactory create(FeedShareModule module, Provider<AppNavigator> navigationProvider) {
        return new FeedShareRouterFactory(module, navigationProvider);
    }

    public static FeedShareRouter provideFeedShareDialog(FeedShareModule module, AppNavigator navigation) {
        // Null from createRouter fails here at injection time instead of during a later navigation
        // call.
        return Preconditions.checkNotNull(module.createRouter(navigation));
    }

    @Override
    public FeedShareRouter get() {
        // Every get() fetches the navigator again and calls the module again, so routers are
        // shared only if that provider or the module shares them.
        return provideFeedShareDialog(module, navigationProvider.get());
    }
}
