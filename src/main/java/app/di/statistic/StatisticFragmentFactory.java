package app.di.statistic;

import data.DataController;
import social2.SocialSession;
import com.rentania.mpuzzle.android.billing.BillingSystem;
import com.rentania.mpuzzle.android.game.fragments.statistic.StatisticContract;
import app.level.LevelManager;

/**
 * Provider for StatisticContract. Field names do not describe their types; follow the generic
 * parameters.
 */
public final class StatisticFragmentFactory implements kn.a_2<StatisticContract> {
    private final StatisticModule module;
    private final kn.a_2<BillingSystem> billingProvider;
    private final kn.a_2<SocialSession> statisticsProvider;
    private final kn.a_2<DataController> preferencesProvider;
    private final kn.a_2<LevelManager> resourcesProvider;

    /**
     * Order is billing, social session, data controller, level manager, matching createPresenter.
     */
    public StatisticFragmentFactory(StatisticModule module, kn.a_2<BillingSystem> billingProvider, kn.a_2<SocialSession> statisticsProvider, kn.a_2<DataController> preferencesProvider, kn.a_2<LevelManager> resourcesProvider) {
        this.module = module;
        this.billingProvider = billingProvider;
        this.statisticsProvider = statisticsProvider;
        this.preferencesProvider = preferencesProvider;
        this.resourcesProvider = resourcesProvider;
    }

    public static StatisticFragmentFactory create(StatisticModule statisticModule, kn.a_2<BillingSystem> billingSystemProvider, kn.a_2<SocialSession> dependencyProvider2, kn.a_2<DataController> dependencyProvider3, kn.a_2<LevelManager> levelManagerProvider) {
        return new StatisticFragmentFactory(statisticModule, billingSystemProvider, dependencyProvider2, dependencyProvider3, levelManagerProvider);
    }

    public static StatisticContract provideStatisticFragment(StatisticModule statisticModule, BillingSystem billingSystem, SocialSession socialSession, DataController dataController, LevelManager levelManager) {
        // The presenter from the module goes through xm.b_2.e before it is returned.
        return xm.b_2.e(statisticModule.createPresenter(billingSystem, socialSession, dataController, levelManager));
    }

    @Override
    public StatisticContract get() {
        // Every get() reads all four providers and builds a new presenter.
        return provideStatisticFragment(module, billingProvider.get(), statisticsProvider.get(), preferencesProvider.get(), resourcesProvider.get());
    }
}
