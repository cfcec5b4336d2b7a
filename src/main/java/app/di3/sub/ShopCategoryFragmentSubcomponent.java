/*
 * Assembles the shop category presenter. Five module-bound factories from di.shop each build one
 * collaborator from graph services: model, list router, view, list status and constants.
 * ShopCategoryContractFactory.provideShopCategory combines them with the purchase manager, billing
 * system, offers settings and shop list factory. The result is stored through
 * ShopCategoryFragmentInjector.injectPresenter.
 */
package app.di3.sub;

import app.di3.ActivityGraph;

/**
 * The ShopCategoryFragment subcomponent of the activity graph: builds the screen's objects from its
 * ShopCategoryModule and the activity graph, and puts them into the screen's injected fields.
 */
public final class ShopCategoryFragmentSubcomponent implements di.shop.ShopCategoryInjector {

    private final ActivityGraph graph;
    private final di.shop.ShopCategoryModule module;

    public ShopCategoryFragmentSubcomponent(ActivityGraph graph, di.shop.ShopCategoryModule module) {
        this.graph = graph;
        this.module = module;
    }

    @Override
    public void inject(com.rentania.mpuzzle.android.game.fragments.shop.category.ShopCategoryFragment target) {
        // The purchase manager and billing system reach the presenter both directly and inside the
        // view factory's result. The packages repository and main activity are also shared by
        // several factories. Every factory runs again on each inject.
        com.rentania.mpuzzle.android.game.fragments.shop.category.ShopCategoryFragmentInjector.injectPresenter(target, di.shop.ShopCategoryContractFactory.provideShopCategory(module, graph.getMainActivity(), di.shop.ShopCategoryViewModel2Factory.provideShopCategoryModel(module, graph.getDataController(), graph.getPackagesRepository(), graph.getBillingSystem()), di.shop.ShopListRouterFactory.provideShopList(module, graph.getAppNavigator(), graph.getPackagesRepository(), graph.getMainActivity(), graph.getLevelManager(), graph.getDailyRouter()), di.shop.ShopViewFactory.provideShopListPresenter(module, graph.getMainActivity(), graph.getPackagesRepository(), graph.getPurchaseManager(), graph.getBillingSystem()), di.shop.ShopListStatusFactory.provideShopItemAdapter(module, graph.getMainActivity()), graph.getPurchaseManager(), graph.getBillingSystem(), di.shop.ShopConstantsFactory.providePurchaseManager(module, graph.getGamePreferences(), graph.getMopubAdApi(), graph.getPuzzleAccessChecker()), graph.getOffersSettings(), graph.getShopListFactory()));
    }
}
