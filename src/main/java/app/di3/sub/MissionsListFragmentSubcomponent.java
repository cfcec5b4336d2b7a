/*
 * Builds the missions list's presenter: the module's createMissionsPresenter takes the billing
 * system, a router from MissionsListRouterFactory, and eleven more graph services, and
 * MissionsListPresenterBinder stores the result.
 */
package app.di3.sub;

import app.di3.ActivityGraph;

/**
 * The MissionsListFragment subcomponent of the activity graph: builds the screen's objects from its
 * MissionsListModule and the activity graph, and puts them into the screen's injected fields.
 */
public final class MissionsListFragmentSubcomponent implements di.missions.MissionsListInjector {

    private final ActivityGraph graph;
    private final di.missions.MissionsListModule module;

    public MissionsListFragmentSubcomponent(ActivityGraph graph, di.missions.MissionsListModule module) {
        this.graph = graph;
        this.module = module;
    }

    @Override
    public void inject(com.rentania.mpuzzle.android.game.fragments.missions.list.MissionsListFragment target) {
        // The router is made from the navigator, VIP account storage and daily router, so it is
        // built after getBillingSystem but before the other eleven graph services are read.
        com.rentania.mpuzzle.android.game.fragments.missions.list.MissionsListPresenterBinder.setPresenter(target, module.createMissionsPresenter(graph.getBillingSystem(), di.missions.MissionsListRouterFactory.provide(module, graph.getAppNavigator(), graph.getVipAccountStorage(), graph.getDailyRouter()), graph.getDataController(), graph.getPackagesRepository(), graph.getPuzzleFactory(), graph.getMissionPackageResolver(), graph.getPurchaseManager(), graph.getLanviTec(), graph.getGamePreferences(), graph.getLevelManager(), graph.getLevelUpRepository(), graph.getMissionManager(), graph.getAsyncPuzzleSaver()));
    }
}
