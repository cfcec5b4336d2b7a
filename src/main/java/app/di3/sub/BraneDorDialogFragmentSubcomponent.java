/*
 * Injects the BraneDorDialogFragment presenter, creating it anew on every inject from its module
 * and four graph services.
 */
package app.di3.sub;

import app.di3.ActivityGraph;

/**
 * The BraneDorDialogFragment subcomponent of the activity graph: builds the screen's objects from its
 * BraneDorPresenterFactory and the activity graph, and puts them into the screen's injected fields.
 */
public final class BraneDorDialogFragmentSubcomponent implements app.branedor.router.BraneDorInjector {

    private final ActivityGraph graph;
    private final app.branedor.router.BraneDorPresenterFactory module;

    public BraneDorDialogFragmentSubcomponent(ActivityGraph graph, app.branedor.router.BraneDorPresenterFactory module) {
        this.graph = graph;
        this.module = module;
    }

    @Override
    public void inject(com.rentania.mpuzzle.android.game.fragments.branedor.BraneDorDialogFragment target) {
        // provideBraneDor receives the module followed by billing, the data controller, the
        // BraneDor manager and the big offer manager, in that order. No router or view is built
        // here.
        com.rentania.mpuzzle.android.game.fragments.branedor.BraneDorInjector.injectPresenter(target, app.branedor.router.BraneDorFactory.provideBraneDor(module, graph.getBillingSystem(), graph.getDataController(), graph.getBraneDorManager(), graph.getBigOfferManager()));
    }
}
