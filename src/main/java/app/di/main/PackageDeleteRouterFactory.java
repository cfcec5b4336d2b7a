/*
 * Supplies a PackageDeleteRouter. get resolves an AppNavigator and passes it to provideNavigator,
 * which asks the module's provideNavigationRouter for the router and rejects a null result.
 */
package app.di.main;

import app.navigation.PackageDeleteRouter;
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Creates instance of application screen router.
 */
public final class PackageDeleteRouterFactory implements Provider<PackageDeleteRouter> {

    /**
     * PackageSelectorFragmentModule, a different module type from the PackageSelectorServiceModule
     * used by the other factories in this package.
     */
    private final PackageSelectorFragmentModule module;
    /**
     * Provider of the AppNavigator handed to provideNavigationRouter.
     */
    private final Provider<AppNavigator> navigationProvider;

    public PackageDeleteRouterFactory(PackageSelectorFragmentModule module,
                            Provider<AppNavigator> navigationProvider) {
        this.module = module;
        this.navigationProvider = navigationProvider;
    }

    /**
     * Static creator matching the constructor; nothing is resolved here.
     */
    public static PackageDeleteRouterFactory create(PackageSelectorFragmentModule module,
                                          Provider<AppNavigator> navigationProvider) {
        return new PackageDeleteRouterFactory(module, navigationProvider);
    }

    /**
     * Static form taking an already resolved AppNavigator. The module's router passes through
     * Preconditions.checkNotNullFromProvides before it is returned.
     */
    public static PackageDeleteRouter provideNavigator(PackageSelectorFragmentModule module,
                                             AppNavigator appNavigator) {
        return Preconditions.checkNotNullFromProvides(module.provideNavigationRouter(appNavigator));
    }

    @Override
    public PackageDeleteRouter get() {
        // The provider is queried on each get(), so no navigator is held between calls.
        return provideNavigator(module, navigationProvider.get());
    }
}
