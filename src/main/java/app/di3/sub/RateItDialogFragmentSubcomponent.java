/*
 * Constructs the rate-it dialog's presenter through a three-step chain.
 * RateItStrategyFactoryFactory makes settings from the graph's context, and RateItRouterFactory
 * wraps them in a state object. RateItPresenterFactory then combines that state with the rate-it
 * manager and analytics manager.
 */
package app.di3.sub;

import app.di3.ActivityGraph;

/**
 * The RateItDialogFragment subcomponent of the activity graph: builds the screen's objects from its
 * RateItModule and the activity graph, and puts them into the screen's injected fields.
 */
public final class RateItDialogFragmentSubcomponent implements rateit.RateItComponent {

    private final ActivityGraph graph;
    private final app.inject.rateit.RateItModule module;

    public RateItDialogFragmentSubcomponent(ActivityGraph graph, app.inject.rateit.RateItModule module) {
        this.graph = graph;
        this.module = module;
    }

    @Override
    public void inject(com.rentania.mpuzzle.android.game.fragments.dialog.rateit.RateItDialogFragment target) {
        // Arguments are evaluated left to right, so getRateItManager is called before getContext,
        // and getAnalyticsManager is called last.
        com.rentania.mpuzzle.android.game.fragments.dialog.rateit.RateItDialogFragmentInjector.injectRateItPresenter(target, app.inject.rateit.RateItPresenterFactory.provideRateItPresenter(module, graph.getRateItManager(), app.inject.rateit.RateItRouterFactory.provideRateItState(module, app.inject.rateit.RateItStrategyFactoryFactory.provideRateItSettings(module, graph.getContext())), graph.getAnalyticsManager()));
    }
}
