/*
 * Injects the collect-event dialog's presenter, built on each inject from CollectEventDialogModule
 * factories and many activity-graph services.
 */
package app.di3.sub;

import app.di3.ActivityGraph;

/**
 * The CollectEventDialogFragment subcomponent of the activity graph: builds the screen's objects from its
 * CollectEventDialogModule and the activity graph, and puts them into the screen's injected fields.
 */
public final class CollectEventDialogFragmentSubcomponent implements di.collectevent.CollectEventDialogInjector {

    private final ActivityGraph graph;
    private final di.collectevent.CollectEventDialogModule module;

    public CollectEventDialogFragmentSubcomponent(ActivityGraph graph, di.collectevent.CollectEventDialogModule module) {
        this.graph = graph;
        this.module = module;
    }

    @Override
    public void inject(com.rentania.mpuzzle.android.game.fragments.dialog.collectevent.CollectEventDialogFragment target) {
        // The router is made from the navigator, VIP account storage, popup params factory and
        // daily router. It is the third presenter argument, after the collect event controller and
        // sound controller and before the puzzle factory. The remaining arguments are the packages
        // repository, the access checker and the level manager.
        com.rentania.mpuzzle.android.game.fragments.dialog.collectevent.CollectEventDialogFragmentInjector.setPresenter(target, di.collectevent.CollectEventPresenterFactory.provide(module, graph.getCollectEventController(), graph.getSoundController(), di.collectevent.CollectEventRouterFactory.provide(module, graph.getAppNavigator(), graph.getVipAccountStorage(), graph.getPopupParamsFactory(), graph.getDailyRouter()), graph.getPuzzleFactory(), graph.getPackagesRepository(), graph.getPuzzleAccessChecker(), graph.getLevelManager()));
    }
}
