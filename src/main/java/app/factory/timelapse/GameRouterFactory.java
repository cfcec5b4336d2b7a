/*
 * Supplies a GameRouter built by GameModule.provideGameRouter from an AppNavigator, a PopupQueue
 * and a PopupParamsFactory. get resolves the three providers and delegates to the static
 * provideRouter, which makes the module call and the null check. create is a static twin of the
 * constructor. Nothing is cached, so each get returns whatever the module builds from freshly
 * fetched arguments.
 */
package app.factory.timelapse;

import com.rentania.mpuzzle.android.GameRouter;
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;
import com.rentania.mpuzzle.android.activities.navigation.PopupParamsFactory;
import com.rentania.mpuzzle.android.activities.navigation.PopupQueue;

import dagger.internal.Preconditions;

/**
 * Builds a GameRouter through the module's provideGameRouter. Despite its field names,
 * routerProvider supplies a PopupQueue and navigatorProvider supplies a PopupParamsFactory.
 */
public final class GameRouterFactory implements javax.inject.Provider<GameRouter> {
    /**
     * The receiver of provideGameRouter. It is set once and used on every get.
     */
    private final GameModule module;
    /**
     * Supplies the AppNavigator, which becomes the first argument of provideGameRouter.
     */
    private final javax.inject.Provider<AppNavigator> navigationProvider;
    private final javax.inject.Provider<PopupQueue> routerProvider;
    private final javax.inject.Provider<PopupParamsFactory> navigatorProvider;

    public GameRouterFactory(GameModule module,
                             javax.inject.Provider<AppNavigator> navigationProvider,
                             javax.inject.Provider<PopupQueue> routerProvider,
                             javax.inject.Provider<PopupParamsFactory> navigatorProvider) {

        // Only stores the references. No provider runs until get, so building the factory creates
        // no router dependencies.
        this.module = module;
        this.navigationProvider = navigationProvider;
        this.routerProvider = routerProvider;
        this.navigatorProvider = navigatorProvider;
    }

    @Override
    public GameRouter get() {
        // The providers are called in constructor order, navigation first, then the popup queue,
        // then the popup params factory. This order must match the parameters of provideRouter,
        // which are all of different types, so a swap here would fail to compile.
        return provideRouter(module, navigationProvider.get(), routerProvider.get(), navigatorProvider.get());
    }

    /**
     * Same parameters in the same order as the constructor. It returns a new factory on each call.
     */
    public static GameRouterFactory create(GameModule module,
                                           javax.inject.Provider<AppNavigator> navigationProvider,
                                           javax.inject.Provider<PopupQueue> routerProvider,
                                           javax.inject.Provider<PopupParamsFactory> navigatorProvider) {
        return new GameRouterFactory(module, navigationProvider, routerProvider, navigatorProvider);
    }

    /**
     * Takes instances that are already built. The null check below keeps a null GameRouter from
     * reaching consumers of this binding.
     */
    public static GameRouter provideRouter(GameModule instance,
                                         AppNavigator navigator,
                                         PopupQueue popupQueue,
                                         PopupParamsFactory popupParamsFactory) {
        // Preconditions.checkNotNull throws a NullPointerException when provideGameRouter returns
        // null. Otherwise it returns the router unchanged.
        return Preconditions.checkNotNull(instance.provideGameRouter(navigator, popupQueue, popupParamsFactory));
    }
}
