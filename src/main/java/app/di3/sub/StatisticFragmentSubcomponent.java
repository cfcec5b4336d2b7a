/*
 * Builds the statistics screen's presenter with StatisticContractFactory.provideStatisticFragment
 * from the module, billing system, social session, data controller and level manager, and stores
 * it via StatisticPresenterInjector.injectPresenter.
 */
package app.di3.sub;

import app.di3.ActivityGraph;

/**
 * The StatisticFragment subcomponent of the activity graph: builds the screen's objects from its
 * StatisticModule and the activity graph, and puts them into the screen's injected fields.
 */
public final class StatisticFragmentSubcomponent implements app.di.statistic.StatisticInjector {

    private final ActivityGraph graph;
    private final app.di.statistic.StatisticModule module;

    public StatisticFragmentSubcomponent(ActivityGraph graph, app.di.statistic.StatisticModule module) {
        this.graph = graph;
        this.module = module;
    }

    @Override
    public void inject(com.rentania.mpuzzle.android.game.fragments.statistic.StatisticFragment target) {
        // One flat factory call with no nested factories; the graph getters run in the order
        // written on each inject.
        com.rentania.mpuzzle.android.game.fragments.statistic.StatisticPresenterInjector.injectPresenter(target, app.di.statistic.StatisticContractFactory.provideStatisticFragment(module, graph.getBillingSystem(), graph.getSocialSession(), graph.getDataController(), graph.getLevelManager()));
    }
}
