/*
 * Injects the ad loader dialog's presenter, built on each inject call with no state kept here.
 */
package app.di3.sub;

import app.di3.ActivityGraph;

/**
 * The DialogAdLoader subcomponent of the activity graph: builds the screen's objects from its
 * AdLoaderModule and the activity graph, and puts them into the screen's injected fields.
 */
public final class DialogAdLoaderSubcomponent implements adloader.AdLoaderComponent {

    private final ActivityGraph graph;
    private final di.adloader.AdLoaderModule module;

    public DialogAdLoaderSubcomponent(ActivityGraph graph, di.adloader.AdLoaderModule module) {
        this.graph = graph;
        this.module = module;
    }

    @Override
    public void inject(com.rentania.mpuzzle.android.game.fragments.dialog.adloader.DialogAdLoader target) {
        // The presenter depends only on the module and the graph's ad API, and setPresenter
        // assigns it.
        com.rentania.mpuzzle.android.game.fragments.dialog.adloader.AdLoaderInjector.setPresenter(target, di.adloader.AdLoaderContractFactory.provideAdLoader(module, graph.getMopubAdApi()));
    }
}
