/*
 * Supplies the shop menu screen's presenter. A menu data source is made from the data controller
 * and a router from the app navigator, both with the module. ShopMenuViewFactory.provide combines
 * them, and the presenter is stored through app.shop.menu.ShopMenuFragmentInjector, which sits in
 * a different package from the fragment. injectShopMenuFragment implements the interface, and
 * inject forwards to it.
 */
package app.di3.sub;

import app.di3.ActivityGraph;

/**
 * The ShopMenuFragment subcomponent of the activity graph: builds the screen's objects from its
 * ShopMenuModule and the activity graph, and puts them into the screen's injected fields.
 */
public final class ShopMenuFragmentSubcomponent implements app.navigation.providers.ShopMenuInjector {

    private final ActivityGraph graph;
    private final app.navigation.providers.ShopMenuModule module;

    public ShopMenuFragmentSubcomponent(ActivityGraph graph, app.navigation.providers.ShopMenuModule module) {
        this.graph = graph;
        this.module = module;
    }

    @Override
    public void injectShopMenuFragment(com.rentania.mpuzzle.android.game.fragments.shop.menu.ShopMenuFragment target) {
        app.shop.menu.ShopMenuFragmentInjector.injectMenuPresenter(target, app.navigation.providers.ShopMenuViewFactory.provide(module, app.navigation.providers.MenuDataSourceFactory.provide(module, graph.getDataController()), app.navigation.providers.ShopRouterFactory.provide(module, graph.getAppNavigator())));
    }
    /** The name the screen calls; same as injectShopMenuFragment. */
    public void inject(com.rentania.mpuzzle.android.game.fragments.shop.menu.ShopMenuFragment target) {
        injectShopMenuFragment(target);
    }
}
