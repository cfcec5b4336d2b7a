/*
 * Wires the top bar. The module's provideTopBarRoute makes a route from the app navigator,
 * navigation actions and bonus listener. The module's providePresenter combines that route with
 * the notification manager, bonus state controller, mission manager, level manager, randombox
 * scheduler and zenva rio manager. TopBarFragmentInjector.injectPresenter stores the presenter.
 */
package app.di3.sub;

import app.di3.ActivityGraph;

/**
 * The TopBarFragment subcomponent of the activity graph: builds the screen's objects from its
 * TopBarModule and the activity graph, and puts them into the screen's injected fields.
 */
public final class TopBarFragmentSubcomponent implements topbar.TopBarFragmentInjector {

    private final ActivityGraph graph;
    private final topbar.TopBarModule module;

    public TopBarFragmentSubcomponent(ActivityGraph graph, topbar.TopBarModule module) {
        this.graph = graph;
        this.module = module;
    }

    @Override
    public void inject(com.rentania.mpuzzle.android.game.fragments.topbar.TopBarFragment target) {
        // Both steps are instance methods on the module rather than static factories.
        com.rentania.mpuzzle.android.game.fragments.topbar.TopBarFragmentInjector.injectPresenter(target, module.providePresenter(graph.getGameNotificationManager(), graph.getBonusStateController(), module.provideTopBarRoute(graph.getAppNavigator(), graph.getNavigationActions(), graph.getBonusListener()), graph.getMissionManager(), graph.getLevelManager(), graph.getRandomboxScheduler(), graph.getZenvaRioManager()));
    }
}
