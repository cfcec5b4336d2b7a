/*
 * Injects the collection discount dialog's presenter, calling the module's createPresenter on each
 * inject.
 */
package app.di3.sub;

import app.di3.ActivityGraph;

/**
 * The CollectionDiscountDialogFragment subcomponent of the activity graph: builds the screen's objects from its
 * CollectionDiscountModule and the activity graph, and puts them into the screen's injected fields.
 */
public final class CollectionDiscountDialogFragmentSubcomponent implements app.di.collection.CollectionDiscountDialogInjector {

    private final ActivityGraph graph;
    private final app.di.collection.CollectionDiscountModule module;

    public CollectionDiscountDialogFragmentSubcomponent(ActivityGraph graph, app.di.collection.CollectionDiscountModule module) {
        this.graph = graph;
        this.module = module;
    }

    @Override
    public void inject(com.rentania.mpuzzle.android.game.fragments.dialog.collectiondiscount.CollectionDiscountDialogFragment target) {
        // The presenter gets the app navigator, the NonPayedDiscountOfferManager, billing and game
        // preferences, in that order. The navigator is passed as is rather than wrapped in a
        // router, and setPresenter assigns the result.
        com.rentania.mpuzzle.android.game.fragments.dialog.collectiondiscount.CollectionDiscountDialogFragmentInjector.setPresenter(target, module.createPresenter(graph.getAppNavigator(), graph.getNonPayedDiscountOfferManager(), graph.getBillingSystem(), graph.getGamePreferences()));
    }
}
