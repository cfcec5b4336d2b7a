/*
 * Performs field injection for the about screen by composing static factory calls on each inject,
 * with no scoping or caching of its own.
 */
package app.di3.sub;

import app.di3.ActivityGraph;

/**
 * The AboutFragment subcomponent of the activity graph: builds the screen's objects from its
 * AboutModule and the activity graph, and puts them into the screen's injected fields.
 */
public final class AboutFragmentSubcomponent implements about.AboutFragmentInjector {

    private final ActivityGraph graph;
    private final about.AboutModule module;

    public AboutFragmentSubcomponent(ActivityGraph graph, about.AboutModule module) {
        this.graph = graph;
        this.module = module;
    }

    @Override
    public void inject(com.rentania.mpuzzle.android.game.fragments.about.AboutFragment target) {
        // The router is built first from the policy router and the main activity. It is then
        // passed, with the graph's condition value, to the presenter factory, and injectPresenter
        // stores the result.
        com.rentania.mpuzzle.android.game.fragments.about.AboutPresenterInjector.injectPresenter(target, about.AboutPresenterFactory.provideAboutPresenter(module, about.AboutRouterFactory.provideAboutFragment(module, graph.getPolicyRouter(), graph.getMainActivity()), graph.getCondition()));
    }
}
