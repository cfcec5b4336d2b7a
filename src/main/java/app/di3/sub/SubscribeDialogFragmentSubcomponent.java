/*
 * Builds the subscribe dialog presenter via SubscribeContractFactory.provideDialog. It combines
 * the billing system, subscriptions provider, an item factory from SubscriptionItemFactoryFactory,
 * game preferences and a router made from the app navigator, then injects it through
 * SubscribeDialogInjector.injectPresenter.
 */
package app.di3.sub;

import app.di3.ActivityGraph;

/**
 * The SubscribeDialogFragment subcomponent of the activity graph: builds the screen's objects from its
 * SubscribeModule and the activity graph, and puts them into the screen's injected fields.
 */
public final class SubscribeDialogFragmentSubcomponent implements app.subscribe.SubscribeDialogInjector {

    private final ActivityGraph graph;
    private final app.subscribe.SubscribeModule module;

    public SubscribeDialogFragmentSubcomponent(ActivityGraph graph, app.subscribe.SubscribeModule module) {
        this.graph = graph;
        this.module = module;
    }

    @Override
    public void inject(com.rentania.mpuzzle.android.game.fragments.dialog.subscribe.SubscribeDialogFragment target) {
        // SubscriptionItemFactoryFactory.provideInfo takes only the module, so the item factory
        // depends on no graph service.
        com.rentania.mpuzzle.android.game.fragments.dialog.subscribe.SubscribeDialogInjector.injectPresenter(target, app.subscribe.SubscribeContractFactory.provideDialog(module, graph.getBillingSystem(), graph.getSubscriptionsProvider(), app.subscribe.SubscriptionItemFactoryFactory.provideInfo(module), graph.getGamePreferences(), app.subscribe.SubscribeRouterFactory.provideDialog(module, graph.getAppNavigator())));
    }
}
