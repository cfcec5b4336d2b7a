/*
 * Sets the buy-coins fragment's presenter on each inject, composing a router and a presenter from
 * CoinsModule and graph services.
 */
package app.di3.sub;

import app.di3.ActivityGraph;

/**
 * The BuyCoinsFragment subcomponent of the activity graph: builds the screen's objects from its
 * CoinsModule and the activity graph, and puts them into the screen's injected fields.
 */
public final class BuyCoinsFragmentSubcomponent implements di.coins.BuyCoinsInjector {

    private final ActivityGraph graph;
    private final di.coins.CoinsModule module;

    public BuyCoinsFragmentSubcomponent(ActivityGraph graph, di.coins.CoinsModule module) {
        this.graph = graph;
        this.module = module;
    }

    @Override
    public void inject(com.rentania.mpuzzle.android.game.fragments.dialog.coins.BuyCoinsFragment target) {
        // The router is made first from the app navigator. The presenter factory then takes it
        // with billing, offer settings and the reward calculator, and setPresenter stores the
        // result.
        com.rentania.mpuzzle.android.game.fragments.dialog.coins.BuyCoinsFragmentInjector.setPresenter(target, di.coins.BuyCoinsPresenterFactory.provideCoinsDialog(module, di.coins.BuyCoinsRouterFactory.provideCoinsDialogState(module, graph.getAppNavigator()), graph.getBillingSystem(), graph.getOffersSettings(), graph.getRewardCalculator()));
    }
}
