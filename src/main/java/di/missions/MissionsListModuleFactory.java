package di.missions;

import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;
import com.rentania.mpuzzle.android.game.fragments.daily.DailyRouter;
import com.rentania.mpuzzle.android.game.fragments.missions.list.MissionsListView;

import vip.VipAccountStorage;
import checks.NullChecks;
import di.DependencyProvider;

/**
 * Provides MissionsListView, returned by createMissionsRouter, from navigation, VIP storage and
 * daily routing providers.
 */
public final class MissionsListModuleFactory implements DependencyProvider<MissionsListView> {
    private final MissionsListModule module;
    private final DependencyProvider<AppNavigator> navigation;
    /**
     * This field supplies VipAccountStorage despite its name.
     */
    private final DependencyProvider<VipAccountStorage> router;
    private final DependencyProvider<DailyRouter> dailyRewards;

    public MissionsListModuleFactory(MissionsListModule missionsListModule, DependencyProvider<AppNavigator> dependencyProvider, DependencyProvider<VipAccountStorage> dependencyProvider2, DependencyProvider<DailyRouter> dependencyProvider3) {
        this.module = missionsListModule;
        this.navigation = dependencyProvider;
        this.router = dependencyProvider2;
        this.dailyRewards = dependencyProvider3;
    }

    public static MissionsListModuleFactory create(MissionsListModule missionsListModule, DependencyProvider<AppNavigator> dependencyProvider, DependencyProvider<VipAccountStorage> dependencyProvider2, DependencyProvider<DailyRouter> dependencyProvider3) {
        return new MissionsListModuleFactory(missionsListModule, dependencyProvider, dependencyProvider2, dependencyProvider3);
    }

    public static MissionsListView provide(MissionsListModule missionsListModule, AppNavigator appNavigator, VipAccountStorage vipAccountStorage, DailyRouter dailyRouter) {
        // A null from the module is rejected by NullChecks.requireProvided instead of being
        // returned.
        return NullChecks.requireProvided(missionsListModule.createMissionsRouter(appNavigator, vipAccountStorage, dailyRouter));
    }

    @Override // di.DependencyProvider
    public MissionsListView get() {
        // Providers are resolved on each get(), so any caching lives in them.
        return provide(this.module, this.navigation.get(), this.router.get(), this.dailyRewards.get());
    }
}
