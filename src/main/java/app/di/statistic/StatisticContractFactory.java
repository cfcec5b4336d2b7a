/*
 * Builds the statistic screen's StatisticContract on demand. The component makes one factory
 * through create, and each get() pulls a billing system, a social session, a data controller and a
 * level manager from the stored providers. It then hands them to StatisticModule.createPresenter
 * through the static provideStatisticFragment. The static method can also be called directly with
 * ready instances, which skips the providers. Nothing is cached here, so any reuse of one
 * presenter must come from whatever wraps this provider.
 */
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
public final class StatisticContractFactory implements javax.inject.Provider<StatisticContract> {
    /**
     * The module does the real construction. The same module object serves every get(), so any
     * state it keeps is shared by all presenters it builds.
     */
    private final StatisticModule module;
    private final javax.inject.Provider<BillingSystem> billingProvider;
    private final javax.inject.Provider<SocialSession> statisticsProvider;
    private final javax.inject.Provider<DataController> preferencesProvider;
    private final javax.inject.Provider<LevelManager> resourcesProvider;

    /**
     * Order is billing, social session, data controller, level manager, matching createPresenter.
     */
    public StatisticContractFactory(StatisticModule module, javax.inject.Provider<BillingSystem> billingProvider, javax.inject.Provider<SocialSession> statisticsProvider, javax.inject.Provider<DataController> preferencesProvider, javax.inject.Provider<LevelManager> resourcesProvider) {
        this.module = module;
        this.billingProvider = billingProvider;
        this.statisticsProvider = statisticsProvider;
        this.preferencesProvider = preferencesProvider;
        this.resourcesProvider = resourcesProvider;
    }

    /**
     * Forwards its arguments to the constructor in the same order. The parameter names differ from
     * the field names, but the generic types decide which provider lands in which field.
     */
    public static StatisticContractFactory create(StatisticModule statisticModule, javax.inject.Provider<BillingSystem> billingSystemProvider, javax.inject.Provider<SocialSession> dependencyProvider2, javax.inject.Provider<DataController> dependencyProvider3, javax.inject.Provider<LevelManager> levelManagerProvider) {
        return new StatisticContractFactory(statisticModule, billingSystemProvider, dependencyProvider2, dependencyProvider3, levelManagerProvider);
    }

    /**
     * If createPresenter returns null, checkNotNullFromProvides throws a NullPointerException, so
     * a null presenter never reaches an injection site.
     */
    public static StatisticContract provideStatisticFragment(StatisticModule statisticModule, BillingSystem billingSystem, SocialSession socialSession, DataController dataController, LevelManager levelManager) {
        // The presenter from the module goes through Preconditions.checkNotNullFromProvides before it is returned.
        return dagger.internal.Preconditions.checkNotNullFromProvides(statisticModule.createPresenter(billingSystem, socialSession, dataController, levelManager));
    }

    @Override
    public StatisticContract get() {
        // Every get() reads all four providers and builds a new presenter.
        return provideStatisticFragment(module, billingProvider.get(), statisticsProvider.get(), preferencesProvider.get(), resourcesProvider.get());
    }
}
