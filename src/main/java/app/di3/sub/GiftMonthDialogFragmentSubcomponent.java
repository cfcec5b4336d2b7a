/*
 * Builds the monthly gift dialog's presenter from the packages repository, a router that
 * GiftMonthRouterFactory wraps around the graph's daily router, and the daily picture gate, then
 * stores it through the base gift dialog injector.
 */
package app.di3.sub;

import app.di3.ActivityGraph;

/**
 * The GiftMonthDialogFragment subcomponent of the activity graph: builds the screen's objects from its
 * GiftMonthModule and the activity graph, and puts them into the screen's injected fields.
 */
public final class GiftMonthDialogFragmentSubcomponent implements app.gift.GiftMonthDialogInjector {

    private final ActivityGraph graph;
    private final app.gift.GiftMonthModule module;

    public GiftMonthDialogFragmentSubcomponent(ActivityGraph graph, app.gift.GiftMonthModule module) {
        this.graph = graph;
        this.module = module;
    }

    @Override
    public void inject(com.rentania.mpuzzle.android.game.fragments.dialog.gift.month.GiftMonthDialogFragment target) {
        // The presenter goes in through BaseGiftDialogFragmentInjector, the same injector the
        // ObviRia getting dialog uses.
        com.rentania.mpuzzle.android.game.fragments.dialog.gift.base.BaseGiftDialogFragmentInjector.injectPresenter(target, app.gift.GiftMonthPresenterFactory.provideGift(module, graph.getPackagesRepository(), app.gift.GiftMonthRouterFactory.provideGift(module, graph.getDailyRouter()), graph.getDailyPictureGate()));
    }
}
