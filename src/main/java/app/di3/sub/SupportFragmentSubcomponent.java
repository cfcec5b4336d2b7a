/*
 * Injects the support screen's presenter, produced by
 * SupportPresenterFactory.provideSupportFragment from the module alone, through
 * SupportPresenterInjector.injectPresenter.
 */
package app.di3.sub;

import app.di3.ActivityGraph;

/**
 * The SupportFragment subcomponent of the activity graph: builds the screen's objects from its
 * SupportModule and the activity graph, and puts them into the screen's injected fields.
 */
public final class SupportFragmentSubcomponent implements di.support.SupportFragmentInjector {

    private final ActivityGraph graph;
    private final di.support.SupportModule module;

    public SupportFragmentSubcomponent(ActivityGraph graph, di.support.SupportModule module) {
        this.graph = graph;
        this.module = module;
    }

    @Override
    public void inject(com.rentania.mpuzzle.android.game.fragments.support.SupportFragment target) {
        // No graph service is passed here, so the module given to the constructor entirely decides
        // what the presenter receives.
        com.rentania.mpuzzle.android.game.fragments.support.SupportPresenterInjector.injectPresenter(target, di.support.SupportPresenterFactory.provideSupportFragment(module));
    }
}
