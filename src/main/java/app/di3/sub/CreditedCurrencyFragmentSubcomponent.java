/*
 * Injects the credited-currency fragment's presenter by building two helpers and the presenter on
 * each inject call.
 */
package app.di3.sub;

import app.di3.ActivityGraph;

/**
 * The CreditedCurrencyFragment subcomponent of the activity graph: builds the screen's objects from its
 * CreditedCurrencyModule and the activity graph, and puts them into the screen's injected fields.
 */
public final class CreditedCurrencyFragmentSubcomponent implements credits.CreditedCurrencyComponent {

    private final ActivityGraph graph;
    private final app.di.credits.CreditedCurrencyModule module;

    public CreditedCurrencyFragmentSubcomponent(ActivityGraph graph, app.di.credits.CreditedCurrencyModule module) {
        this.graph = graph;
        this.module = module;
    }

    @Override
    public void inject(com.rentania.mpuzzle.android.game.fragments.dialog.creditedcurrency.CreditedCurrencyFragment target) {
        // A coins counter is made from the main activity and a router from the app navigator. Both
        // go with the coins manager into provideDialog, and injectPresenter stores what it
        // returns.
        com.rentania.mpuzzle.android.game.fragments.dialog.creditedcurrency.CreditedCurrencyFragmentInjector.injectPresenter(target, app.di.credits.CreditedCurrencyPresenterFactory.provideDialog(module, app.di.credits.CoinsCounterFactory.provideFragment(module, graph.getMainActivity()), app.di.credits.CreditedCurrencyRouterFactory.provideDialog(module, graph.getAppNavigator()), graph.getCoinsManager()));
    }
}
