/*
 * Builds the double-card dialog's presenter: inject makes a router from the graph's navigator and
 * navigation actions, passes it with five more graph services to the module, and stores the
 * presenter through the dialog's injector.
 */
package app.di3.sub;

import app.di3.ActivityGraph;

/**
 * The DoubleCardDialog subcomponent of the activity graph: builds the screen's objects from its
 * IxsaNexModule and the activity graph, and puts them into the screen's injected fields.
 */
public final class DoubleCardDialogSubcomponent implements app.ixsanex.DoubleCardDialogInjector {

    private final ActivityGraph graph;
    private final app.ixsanex.IxsaNexModule module;

    public DoubleCardDialogSubcomponent(ActivityGraph graph, app.ixsanex.IxsaNexModule module) {
        this.graph = graph;
        this.module = module;
    }

    @Override
    public void inject(com.rentania.mpuzzle.android.game.fragments.daily.dialogs.DoubleCardDialog target) {
        // Java evaluates the router call first, so the module's router factory runs before its
        // presenter factory on each inject.
        com.rentania.mpuzzle.android.game.fragments.daily.dialogs.DoubleCardDialogInjector.injectPresenter(target, module.createDoubleCardPresenter(module.createDoubleCardRouter(graph.getAppNavigator(), graph.getNavigationActions()), graph.getDailyUnlockRepository(), graph.getMopubAdApi(), graph.getPackagesRepository(), graph.getSignedDataStore(), graph.getPuzzleUnlockPolicy()));
    }
}
