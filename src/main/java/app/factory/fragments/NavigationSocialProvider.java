package app.factory.fragments;

import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;
import com.rentania.mpuzzle.android.game.fragments.social.fragment.FeedCommentsRouter;

/**
 * Factory that builds the feed comments router from the module and an AppNavigator provider.
 */
public final class NavigationSocialProvider implements kn.a_2<FeedCommentsRouter> {
    private final FeedCommentsModule module;
    private final kn.a_2<AppNavigator> navigationProvider;

    public NavigationSocialProvider(FeedCommentsModule module, kn.a_2<AppNavigator> fragmentProvider) {
        this.module = module;
        this.navigationProvider = fragmentProvider;
    }


    public static NavigationSocialProvider create(FeedCommentsModule module,
                                                  kn.a_2<AppNavigator> navigationProvider) {
        return new NavigationSocialProvider(module, navigationProvider);
    }

    /**
     * The module's router is passed through xm.b_2.e before being returned.
     */
    public static FeedCommentsRouter provideNavigationFragment(FeedCommentsModule module,
                                                               AppNavigator fragmentProvider) {
        return xm.b_2.e(module.createRouter(fragmentProvider));
    }

    /**
     * The navigator is fetched from its provider on every call; nothing is cached here.
     */
    @Override
    public FeedCommentsRouter get() {
        return provideNavigationFragment(module, navigationProvider.get());
    }
}
