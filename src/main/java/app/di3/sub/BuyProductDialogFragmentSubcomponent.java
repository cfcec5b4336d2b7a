/*
 * Supplies the buy-product dialog's presenter, building it on every inject with no caching.
 */
package app.di3.sub;

import app.di3.ActivityGraph;

/**
 * The BuyProductDialogFragment subcomponent of the activity graph: builds the screen's objects from its
 * BuyProductPresenterFactory and the activity graph, and puts them into the screen's injected fields.
 */
public final class BuyProductDialogFragmentSubcomponent implements buyproduct.BuyProductDialogInjector {

    private final ActivityGraph graph;
    private final buyproduct.BuyProductPresenterFactory module;

    public BuyProductDialogFragmentSubcomponent(ActivityGraph graph, buyproduct.BuyProductPresenterFactory module) {
        this.graph = graph;
        this.module = module;
    }

    @Override
    public void inject(com.rentania.mpuzzle.android.game.fragments.dialog.product.BuyProductDialogFragment target) {
        // createPresenter receives eight graph values in order: context, data controller,
        // navigation actions, app navigator, purchase manager, packages repository, billing and
        // offer settings. No separate router is built, so the app navigator goes straight to the
        // presenter.
        com.rentania.mpuzzle.android.game.fragments.dialog.product.BuyProductDialogInjector.injectPresenter(target, module.createPresenter(graph.getContext(), graph.getDataController(), graph.getNavigationActions(), graph.getAppNavigator(), graph.getPurchaseManager(), graph.getPackagesRepository(), graph.getBillingSystem(), graph.getOffersSettings()));
    }
}
