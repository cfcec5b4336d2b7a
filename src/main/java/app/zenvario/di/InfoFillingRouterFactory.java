package app.zenvario.di;

import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;
import com.rentania.mpuzzle.android.game.fragments.dialog.zenvario.infofilling.InfoFillingRouter;

/**
 * Provider for InfoFillingRouter built from the module and an AppNavigator.
 */
public final class InfoFillingRouterFactory implements javax.inject.Provider<InfoFillingRouter> {
    private final ZenvaRioModule module;
    private final javax.inject.Provider<AppNavigator> navigatorProvider;

    public InfoFillingRouterFactory(ZenvaRioModule module, javax.inject.Provider<AppNavigator> navigatorProvider) {
        this.module = module;
        this.navigatorProvider = navigatorProvider;
    }

    public static InfoFillingRouterFactory create(ZenvaRioModule infoFillingFactory, javax.inject.Provider<AppNavigator> dependencyProvider) {
        return new InfoFillingRouterFactory(infoFillingFactory, dependencyProvider);
    }

    public static InfoFillingRouter provideInfoFillingForm(ZenvaRioModule infoFillingFactory, AppNavigator appNavigator) {
        // The router from createRouter is passed through Preconditions.checkNotNullFromProvides before it reaches any caller.
        return dagger.internal.Preconditions.checkNotNullFromProvides(infoFillingFactory.createRouter(appNavigator));
    }

    @Override
    public InfoFillingRouter get() {
        // A new AppNavigator is asked for on each get(), so the router is rebuilt every time.
        return provideInfoFillingForm(module, navigatorProvider.get());
    }
}
