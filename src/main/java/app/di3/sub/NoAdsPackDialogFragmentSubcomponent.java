/*
 * Builds the no-ads pack dialog's presenter: NoAdsPackPresenterFactory combines this OffersModule
 * with the graph's offers settings, offers manager and billing system, and the dialog's injector
 * stores it.
 */
package app.di3.sub;

import app.di3.ActivityGraph;

/**
 * The NoAdsPackDialogFragment subcomponent of the activity graph: builds the screen's objects from its
 * OffersModule and the activity graph, and puts them into the screen's injected fields.
 */
public final class NoAdsPackDialogFragmentSubcomponent implements offers.OfferComponent {

    private final ActivityGraph graph;
    private final app.di.offers.OffersModule module;

    public NoAdsPackDialogFragmentSubcomponent(ActivityGraph graph, app.di.offers.OffersModule module) {
        this.graph = graph;
        this.module = module;
    }

    @Override
    public void inject(com.rentania.mpuzzle.android.game.fragments.dialog.noadspack.NoAdsPackDialogFragment target) {
        // No router is made here; the three graph services are read in the order the factory takes
        // them.
        com.rentania.mpuzzle.android.game.fragments.dialog.noadspack.NoAdsPackDialogInjector.injectPresenter(target, app.di.offers.NoAdsPackPresenterFactory.provideDialog(module, graph.getOffersSettings(), graph.getOffersManager(), graph.getBillingSystem()));
    }
}
