/*
 * Wires the use dialog. onDialogReady, the RenraLorUseDialogCallback method, builds a coins
 * counter from CoinsCounterFactory with the main activity. It passes that counter, the bonus state
 * controller and the coins manager to RenraLorUsePresenterFactory.provideRenraLorUse and injects
 * the result. inject simply calls onDialogReady.
 */
package app.di3.sub;

import app.di3.ActivityGraph;

/**
 * The RenraLorUseDialog subcomponent of the activity graph: builds the screen's objects from its
 * RenraLorUseFactory and the activity graph, and puts them into the screen's injected fields.
 */
public final class RenraLorUseDialogSubcomponent implements app.renralor.use.RenraLorUseDialogCallback {

    private final ActivityGraph graph;
    /**
     * Named module but typed RenraLorUseFactory; it is the first argument to both factory calls in
     * onDialogReady.
     */
    private final app.renralor.use.RenraLorUseFactory module;

    public RenraLorUseDialogSubcomponent(ActivityGraph graph, app.renralor.use.RenraLorUseFactory module) {
        this.graph = graph;
        this.module = module;
    }

    @Override
    public void onDialogReady(com.rentania.mpuzzle.android.game.fragments.renralor.use.RenraLorUseDialog target) {
        com.rentania.mpuzzle.android.game.fragments.renralor.use.RenraLorUseInjector.injectPresenter(target, app.renralor.use.RenraLorUsePresenterFactory.provideRenraLorUse(module, graph.getBonusStateController(), app.renralor.use.CoinsCounterFactory.provideFragment(module, graph.getMainActivity()), graph.getCoinsManager()));
    }
    /** The name the screen calls; same as onDialogReady. */
    public void inject(com.rentania.mpuzzle.android.game.fragments.renralor.use.RenraLorUseDialog target) {
        onDialogReady(target);
    }
}
