/*
 * Fills two fields of the ObviRia getting dialog: the graph's ObviRia cache first, then a
 * presenter built by ObviRiaGettingPresenterFactory from the ObviRia repository, the cache,
 * purchase manager, billing system and packages repository.
 */
package app.di3.sub;

import app.di3.ActivityGraph;

/**
 * The ObviRiaGettingDialogFragment subcomponent of the activity graph: builds the screen's objects from its
 * ObviRiaGettingFactory and the activity graph, and puts them into the screen's injected fields.
 */
public final class ObviRiaGettingDialogFragmentSubcomponent implements app.gift.dialog.ObviRiaGettingInjector {

    private final ActivityGraph graph;
    private final app.gift.dialog.ObviRiaGettingFactory module;

    public ObviRiaGettingDialogFragmentSubcomponent(ActivityGraph graph, app.gift.dialog.ObviRiaGettingFactory module) {
        this.graph = graph;
        this.module = module;
    }

    @Override
    public void inject(com.rentania.mpuzzle.android.game.fragments.dialog.gift.getting.ObviRiaGettingDialogFragment target) {
        // The cache is read from the graph twice, here and for the presenter, so the field and the
        // presenter hold one cache only if the graph returns the same instance.
        com.rentania.mpuzzle.android.game.fragments.dialog.gift.getting.ObviRiaGettingDialogFragmentInjector.injectObviRiaCache(target, graph.getObviRiaCache());
        com.rentania.mpuzzle.android.game.fragments.dialog.gift.base.BaseGiftDialogFragmentInjector.injectPresenter(target, app.gift.dialog.ObviRiaGettingPresenterFactory.provideGiftGetting(module, graph.getObviRiaRepository(), graph.getObviRiaCache(), graph.getPurchaseManager(), graph.getBillingSystem(), graph.getPackagesRepository()));
    }
}
