/*
 * Builds the missions list router on every get by passing the resolved navigator, VIP account
 * storage and daily router to MissionsListModule.createMissionsRouter. The factory keeps only the
 * module and three providers, and the static provide can be called directly with objects that are
 * already resolved.
 */
package di.missions;

import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;
import com.rentania.mpuzzle.android.game.fragments.daily.DailyRouter;
import com.rentania.mpuzzle.android.game.fragments.missions.list.MissionsListRouter;

import vip.VipAccountStorage;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides MissionsListRouter, returned by createMissionsRouter, from navigation, VIP storage and
 * daily routing providers.
 */
public final class MissionsListRouterFactory implements Provider<MissionsListRouter> {
    private final MissionsListModule module;
    private final Provider<AppNavigator> navigation;
    /**
     * This field supplies VipAccountStorage despite its name.
     */
    private final Provider<VipAccountStorage> router;
    /**
     * dailyRewards yields DailyRouter.
     */
    private final Provider<DailyRouter> dailyRewards;

    public MissionsListRouterFactory(MissionsListModule missionsListModule, Provider<AppNavigator> dependencyProvider, Provider<VipAccountStorage> dependencyProvider2, Provider<DailyRouter> dependencyProvider3) {
        // No null checks, so a null provider fails only when get first runs.
        this.module = missionsListModule;
        this.navigation = dependencyProvider;
        this.router = dependencyProvider2;
        this.dailyRewards = dependencyProvider3;
    }

    public static MissionsListRouterFactory create(MissionsListModule missionsListModule, Provider<AppNavigator> dependencyProvider, Provider<VipAccountStorage> dependencyProvider2, Provider<DailyRouter> dependencyProvider3) {
        return new MissionsListRouterFactory(missionsListModule, dependencyProvider, dependencyProvider2, dependencyProvider3);
    }

    /**
     * checkNotNullFromProvides throws NullPointerException when createMissionsRouter returns null.
     */
    public static MissionsListRouter provide(MissionsListModule missionsListModule, AppNavigator appNavigator, VipAccountStorage vipAccountStorage, DailyRouter dailyRouter) {
        // A null from the module is rejected by NullChecks.requireProvided instead of being
        // returned.
        return Preconditions.checkNotNullFromProvides(missionsListModule.createMissionsRouter(appNavigator, vipAccountStorage, dailyRouter));
    }

    /**
     * Arguments resolve left to right: navigation, then router, then dailyRewards. A throw from
     * one stops the rest and the module call.
     */
    @Override // javax.inject.Provider
    public MissionsListRouter get() {
        // Providers are resolved on each get(), so any caching lives in them.
        return provide(this.module, this.navigation.get(), this.router.get(), this.dailyRewards.get());
    }
}
