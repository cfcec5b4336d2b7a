/*
 * Builds the router of the collect-event dialog on every get by resolving the navigator, VIP
 * account storage, popup params factory and daily router providers and passing them to
 * createCollectEventRouter. The factory holds only its module and providers, so any caching lives
 * in those providers.
 */
package di.collectevent;

import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;
import com.rentania.mpuzzle.android.activities.navigation.PopupParamsFactory;
import com.rentania.mpuzzle.android.game.fragments.daily.DailyRouter;
import com.rentania.mpuzzle.android.game.fragments.dialog.collectevent.CollectEventRouter;

import vip.VipAccountStorage;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the CollectEventRouter from the module using navigation, VIP storage, popup params and
 * daily routing providers.
 */
public final class CollectEventRouterFactory implements Provider<CollectEventRouter> {
    private final CollectEventDialogModule module;
    private final Provider<AppNavigator> navigation;
    /**
     * Despite its name this field supplies VipAccountStorage, not a router.
     */
    private final Provider<VipAccountStorage> router;
    /**
     * navigationDelegate yields PopupParamsFactory, and dailyRewards yields DailyRouter.
     */
    private final Provider<PopupParamsFactory> navigationDelegate;
    private final Provider<DailyRouter> dailyRewards;

    public CollectEventRouterFactory(CollectEventDialogModule collectEventDialogModule, Provider<AppNavigator> dependencyProvider, Provider<VipAccountStorage> dependencyProvider2, Provider<PopupParamsFactory> dependencyProvider3, Provider<DailyRouter> dependencyProvider4) {
        // Constructor arguments are stored without null checks, so a null provider fails only when
        // get runs.
        this.module = collectEventDialogModule;
        this.navigation = dependencyProvider;
        this.router = dependencyProvider2;
        this.navigationDelegate = dependencyProvider3;
        this.dailyRewards = dependencyProvider4;
    }

    public static CollectEventRouterFactory create(CollectEventDialogModule collectEventDialogModule, Provider<AppNavigator> dependencyProvider, Provider<VipAccountStorage> dependencyProvider2, Provider<PopupParamsFactory> dependencyProvider3, Provider<DailyRouter> dependencyProvider4) {
        return new CollectEventRouterFactory(collectEventDialogModule, dependencyProvider, dependencyProvider2, dependencyProvider3, dependencyProvider4);
    }

    /**
     * A null router from the module is rejected by NullChecks.requireProvided instead of being
     * returned.
     */
    public static CollectEventRouter provide(CollectEventDialogModule collectEventDialogModule, AppNavigator appNavigator, VipAccountStorage vipAccountStorage, PopupParamsFactory popupParamsFactory, DailyRouter dailyRouter) {
        // checkNotNullFromProvides throws NullPointerException when the module returns null, so
        // provide never returns null.
        return Preconditions.checkNotNullFromProvides(collectEventDialogModule.createCollectEventRouter(appNavigator, vipAccountStorage, popupParamsFactory, dailyRouter));
    }

    /**
     * Providers are called in argument order, navigation first and dailyRewards last; an exception
     * from any of them stops get before the module is reached.
     */
    @Override // javax.inject.Provider
    public CollectEventRouter get() {
        // Each call resolves all four providers again, so scoping of the results depends on those
        // providers.
        return provide(this.module, this.navigation.get(), this.router.get(), this.navigationDelegate.get(), this.dailyRewards.get());
    }
}
