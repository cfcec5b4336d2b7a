package app.di.main;

import app.navigation.Navigator;
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;
import kn.a_2;
import xm.b_2;

/**
 * Creates instance of application screen router.
 */
public final class NavigatorFactory implements a_2<Navigator> {

    private final PackageSelectorFragmentModule module;
    private final a_2<AppNavigator> navigationProvider;

    public NavigatorFactory(PackageSelectorFragmentModule module,
                            a_2<AppNavigator> navigationProvider) {
        this.module = module;
        this.navigationProvider = navigationProvider;
    }

    public static NavigatorFactory create(PackageSelectorFragmentModule module,
                                          a_2<AppNavigator> navigationProvider) {
        return new NavigatorFactory(module, navigationProvider);
    }

    /**
     * Static form taking an already resolved AppNavigator. The module's router passes through
     * b_2.e before it is returned.
     */
    public static Navigator provideNavigator(PackageSelectorFragmentModule module,
                                             AppNavigator appNavigator) {
        return b_2.e(module.provideNavigationRouter(appNavigator));
    }

    @Override
    public Navigator get() {
        // The provider is queried on each get(), so no navigator is held between calls.
        return provideNavigator(module, navigationProvider.get());
    }
}
