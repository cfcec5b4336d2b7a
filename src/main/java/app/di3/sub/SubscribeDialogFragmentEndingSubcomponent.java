/*
 * Gives the subscription-ending dialog its presenter. A router is built from the app navigator,
 * billing system and navigation actions, and a product loader from the data controller.
 * SubscribeEndingPresenterFactory.provideSubscribeEnding joins them with the module, and
 * SubscribeDialogEndingInjector.injectPresenter stores the result.
 */
package app.di3.sub;

import app.di3.ActivityGraph;

/**
 * The SubscribeDialogFragmentEnding subcomponent of the activity graph: builds the screen's objects from its
 * SubscribeEndingModule and the activity graph, and puts them into the screen's injected fields.
 */
public final class SubscribeDialogFragmentEndingSubcomponent implements app.providers.subscribe.SubscribeEndingInjector {

    private final ActivityGraph graph;
    private final app.providers.subscribe.SubscribeEndingModule module;

    public SubscribeDialogFragmentEndingSubcomponent(ActivityGraph graph, app.providers.subscribe.SubscribeEndingModule module) {
        this.graph = graph;
        this.module = module;
    }

    @Override
    public void inject(com.rentania.mpuzzle.android.game.fragments.dialog.subscribe.ending.SubscribeDialogFragmentEnding target) {
        // Left-to-right evaluation builds the router before the product loader; neither takes the
        // other as input here.
        com.rentania.mpuzzle.android.game.fragments.dialog.subscribe.ending.SubscribeDialogEndingInjector.injectPresenter(target, app.providers.subscribe.SubscribeEndingPresenterFactory.provideSubscribeEnding(module, app.providers.subscribe.SubscribeEndingRouterFactory.provideSubscribeEndingDialog(module, graph.getAppNavigator(), graph.getBillingSystem(), graph.getNavigationActions()), app.providers.subscribe.ProductLoaderFactory.provideProduct(module, graph.getDataController())));
    }
}
