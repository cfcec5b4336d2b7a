/*
 * Supplies a MainNavigator. get resolves an AppNavigator, a PopupController, a PopupParamsFactory
 * and a DailyRouter and passes them to provideNavigationBar. That method calls the module's
 * provideHomeRouter and rejects a null result. Match each provider to its argument by type and
 * position rather than by field name.
 */
package app.di.main;

import app.navigation.MainNavigator;
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;
import com.rentania.mpuzzle.android.activities.navigation.PopupParamsFactory;
import com.rentania.mpuzzle.android.game.fragments.daily.DailyRouter;
import com.rentania.mpuzzle.android.game.fragments.packageselector.PopupController;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Builds MainNavigator through provideHomeRouter. It needs a PopupController, which in this
 * package comes from PopupControllerFactory, and a DailyRouter.
 */
public final class MainNavigatorFactory implements Provider<MainNavigator> {
    private final PackageSelectorServiceModule module;
    /**
     * Provider of the AppNavigator, the first argument to provideHomeRouter.
     */
    private final Provider<AppNavigator> navigatorProvider;
    /**
     * Provider of the PopupController, the second argument to provideHomeRouter.
     */
    private final Provider<PopupController> selectorProvider;
    /**
     * Provider of the PopupParamsFactory, the third argument to provideHomeRouter.
     */
    private final Provider<PopupParamsFactory> dispatcherProvider;
    /**
     * Provider of the DailyRouter, the fourth argument; ShopListRouterFactory takes the same type.
     */
    private final Provider<DailyRouter> dailyProvider;

    /**
     * Stores the module and the four providers without resolving any of them.
     */
    public MainNavigatorFactory(PackageSelectorServiceModule module,
                                Provider<AppNavigator> navigatorProvider,
                                Provider<PopupController> selectorProvider,
                                Provider<PopupParamsFactory> dispatcherProvider,
                                Provider<DailyRouter> dailyProvider) {
        this.module = module;
        this.navigatorProvider = navigatorProvider;
        this.selectorProvider = selectorProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.dailyProvider = dailyProvider;
    }

    /**
     * Static creator with the constructor's argument order.
     */
    public static MainNavigatorFactory create(PackageSelectorServiceModule module,
                                              Provider<AppNavigator> navigatorProvider,
                                              Provider<PopupController> selectorProvider,
                                              Provider<PopupParamsFactory> dispatcherProvider,
                                              Provider<DailyRouter> dailyProvider) {
        return new MainNavigatorFactory(module, navigatorProvider, selectorProvider, dispatcherProvider, dailyProvider);
    }

    /**
     * The argument order is app navigator, popup controller, popup params factory, daily router,
     * matching provideHomeRouter. The result passes through Preconditions.checkNotNullFromProvides.
     */
    public static MainNavigator provideNavigationBar(PackageSelectorServiceModule module,
                                                     AppNavigator appNavigator,
                                                     PopupController popupController,
                                                     PopupParamsFactory popupParamsFactory,
                                                     DailyRouter dailyRouter) {
        return Preconditions.checkNotNullFromProvides(module.provideHomeRouter(appNavigator, popupController,
                popupParamsFactory, dailyRouter));
    }

    @Override
    public MainNavigator get() {
        // The four providers are resolved on each call; a PopupController provider that builds
        // anew will create a fresh controller for every navigator.
        return provideNavigationBar(module, navigatorProvider.get(),  selectorProvider.get(),
                dispatcherProvider.get(), dailyProvider.get());
    }
}
