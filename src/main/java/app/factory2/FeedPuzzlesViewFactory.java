/*
 * Supplies a FeedRouter by asking UserPuzzlesModule.createRouter to wrap an AppNavigator. get()
 * reads the navigator from its provider and delegates to the static provideFeedPuzzlesView, which
 * also accepts a navigator passed directly. It matches FeedPuzzlesListFactory apart from the
 * module used.
 */
package app.factory2;

import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;
import com.rentania.mpuzzle.android.game.fragments.social.fragment.feed.puzzles.FeedRouter;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class FeedPuzzlesViewFactory implements Provider<FeedRouter> {

    private final UserPuzzlesModule module;
    private final Provider<AppNavigator> navigationProvider;

    public FeedPuzzlesViewFactory(UserPuzzlesModule module, Provider<AppNavigator> navigationProvider) {
        this.module = module;
        this.navigationProvider = navigationProvider;
    }

    public static FeedPuzzlesViewFactory create(UserPuzzlesModule module, Provider<AppNavigator> navigationProvider) {
        return new FeedPuzzlesViewFactory(module, navigationProvider);
    }

    public static FeedRouter provideFeedPuzzlesView(UserPuzzlesModule module, AppNavigator navigation) {
        // checkNotNull throws when createRouter returns null, so no null router leaves this
        // method.
        return Preconditions.checkNotNull(module.createRouter(navigation));
    }

    @Override
    public FeedRouter get() {
        // The navigator provider is queried anew on every call.
        return provideFeedPuzzlesView(module, navigationProvider.get());
    }
}
