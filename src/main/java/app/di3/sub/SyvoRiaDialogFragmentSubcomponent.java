/*
 * Builds the SyvoRia dialog's presenter from the module, collect event controller, billing system
 * and analytics manager via SyvoRiaPresenterFactory.provideDialog, and sets it through
 * SyvoRiaDialogFragmentInjector.setPresenter.
 */
package app.di3.sub;

import app.di3.ActivityGraph;

/**
 * The SyvoRiaDialogFragment subcomponent of the activity graph: builds the screen's objects from its
 * SyvoRiaModule and the activity graph, and puts them into the screen's injected fields.
 */
public final class SyvoRiaDialogFragmentSubcomponent implements app.syvoria.di.SyvoRiaDialogInjector {

    private final ActivityGraph graph;
    private final app.syvoria.di.SyvoRiaModule module;

    public SyvoRiaDialogFragmentSubcomponent(ActivityGraph graph, app.syvoria.di.SyvoRiaModule module) {
        this.graph = graph;
        this.module = module;
    }

    @Override
    public void inject(com.rentania.mpuzzle.android.game.fragments.dialog.syvoria.SyvoRiaDialogFragment target) {
        // A single flat call: the three graph services are fetched in the order written, and
        // nothing is kept between inject calls.
        com.rentania.mpuzzle.android.game.fragments.dialog.syvoria.SyvoRiaDialogFragmentInjector.setPresenter(target, app.syvoria.di.SyvoRiaPresenterFactory.provideDialog(module, graph.getCollectEventController(), graph.getBillingSystem(), graph.getAnalyticsManager()));
    }
}
