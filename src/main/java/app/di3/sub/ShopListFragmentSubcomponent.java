/*
 * Wires the shop list screen. bind, the ShopListListener method, builds five collaborators from
 * app.di.factories (data source, router, view, list status, constants), each from the module and
 * graph services. It passes them with more graph services to
 * ShopSearchContractFactory.provideShopScreen, and ShopListFragmentInjector.injectListPresenter
 * stores the result. inject is the screen-facing name and only calls bind.
 */
package app.di3.sub;

import app.di3.ActivityGraph;

/**
 * The ShopListFragment subcomponent of the activity graph: builds the screen's objects from its
 * ShopListFactory and the activity graph, and puts them into the screen's injected fields.
 */
public final class ShopListFragmentSubcomponent implements app.di.factories.ShopListListener {

    private final ActivityGraph graph;
    /**
     * Typed ShopListFactory but named module; it is the first argument to every factory call in
     * bind.
     */
    private final app.di.factories.ShopListFactory module;

    public ShopListFragmentSubcomponent(ActivityGraph graph, app.di.factories.ShopListFactory module) {
        this.graph = graph;
        this.module = module;
    }

    @Override
    public void bind(com.rentania.mpuzzle.android.game.fragments.shop.list.ShopListFragment target) {
        // Game preferences, purchase manager and billing system each go into a nested factory and
        // also straight into provideShopScreen, so argument positions must follow that factory's
        // parameter list exactly.
        com.rentania.mpuzzle.android.game.fragments.shop.list.ShopListFragmentInjector.injectListPresenter(target, app.di.factories.ShopSearchContractFactory.provideShopScreen(module, graph.getMainActivity(), app.di.factories.ShopListDataSourceFactory.provideShopProducts(module, graph.getDataController(), graph.getOffersSettings()), app.di.factories.ShopListRouterFactory.provideShopNavigator(module, graph.getAppNavigator(), graph.getMainActivity(), graph.getPackagesRepository(), graph.getLevelManager(), graph.getDailyRouter()), app.di.factories.ShopViewFactory.provideShopItems(module, graph.getMainActivity(), graph.getPackagesRepository(), graph.getPurchaseManager(), graph.getBillingSystem()), app.di.factories.ShopListStatusFactory.provideShopListPresenter(module, graph.getMainActivity()), app.di.factories.ShopConstantsFactory.provideShopResources(module, graph.getGamePreferences(), graph.getMopubAdApi(), graph.getPuzzleAccessChecker()), graph.getPurchaseManager(), graph.getBillingSystem(), graph.getBraneDorManager(), graph.getGamePreferences(), graph.getOffersSettings(), graph.getShopListFactory()));
    }
    /** The name the screen calls; same as bind. */
    public void inject(com.rentania.mpuzzle.android.game.fragments.shop.list.ShopListFragment target) {
        bind(target);
    }
}
