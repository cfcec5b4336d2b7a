/*
 * Builds the product screen's presenter: ProductActionsFactory makes actions from the navigator
 * and navigation actions, TaggedLoggerFactory makes a logger from this module, and
 * ProductPresenterContractFactory combines both with eleven graph services; the fragment's members
 * injector stores it.
 */
package app.di3.sub;

import app.di3.ActivityGraph;

/**
 * The ProductFragment subcomponent of the activity graph: builds the screen's objects from its
 * ProductModule and the activity graph, and puts them into the screen's injected fields.
 */
public final class ProductFragmentSubcomponent implements app.factory.product.ProductFragmentInjector {

    private final ActivityGraph graph;
    private final app.factory.product.ProductModule module;

    public ProductFragmentSubcomponent(ActivityGraph graph, app.factory.product.ProductModule module) {
        this.graph = graph;
        this.module = module;
    }

    @Override
    public void inject(com.rentania.mpuzzle.android.game.fragments.product.ProductFragment target) {
        // The logger is built between the billing system and request manager reads because it sits
        // mid-list; game preferences and utils game preferences are read as two separate graph
        // services.
        com.rentania.mpuzzle.android.game.fragments.product.ProductFragmentMembersInjector.injectProductPresenter(target, app.factory.product.ProductPresenterContractFactory.provideProduct(module, app.factory.product.ProductActionsFactory.provide(module, graph.getAppNavigator(), graph.getNavigationActions()), graph.getPackagesRepository(), graph.getPuzzleAccessChecker(), graph.getDataController(), graph.getBraneDorManager(), graph.getGamePreferences(), graph.getPurchaseManager(), graph.getBillingSystem(), app.factory.product.TaggedLoggerFactory.provide(module), graph.getRequestManager(), graph.getFavoritesManager(), graph.getUtilsGamePreferences(), graph.getCoinsManager()));
    }
}
