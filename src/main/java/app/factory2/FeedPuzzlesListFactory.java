/*
 * Supplies a FeedRouter by asking FeedPuzzlesModule.createRouter to build one around an
 * AppNavigator. The instance path get() reads the navigator from its provider and hands both to
 * the static provideFeedPuzzlesList, which callers can also use directly with values they already
 * hold.
 */
package app.factory2;

import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;
import com.rentania.mpuzzle.android.game.fragments.social.fragment.feed.puzzles.FeedRouter;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class FeedPuzzlesListFactory implements Provider<FeedRouter> {

    private final FeedPuzzlesModule module;
    private final Provider<AppNavigator> navigationProvider;

    public FeedPuzzlesListFactory(FeedPuzzlesModule module, Provider<AppNavigator> navigationProvider) {
        this.module = module;
        this.navigationProvider = navigationProvider;
    }

    public static FeedPuzzlesListFactory create(FeedPuzzlesModule module, Provider<AppNavigator> navigationProvider) {
        return new FeedPuzzlesListFactory(module, navigationProvider);
    }

    public static FeedRouter provideFeedPuzzlesList(FeedPuzzlesModule module, AppNavigator navigation) {
        // If createRouter returns null, checkNotNull throws here instead of passing a null router
        // to whoever injects it.
        return Preconditions.checkNotNull(module.createRouter(navigation));
    }

    @Override
    public FeedRouter get() {
        // The navigator is looked up on each get() call, not once at construction, so it follows
        // whatever the provider returns at that moment.
        return provideFeedPuzzlesList(module, navigationProvider.get());
    }
}
