/*
 * Builds the missions tutorial's presenter from a single module call that takes the graph's
 * mission manager, and stores it through MissionsTutorialInjector.
 */
package app.di3.sub;

import app.di3.ActivityGraph;

/**
 * The MissionsTutorialFragment subcomponent of the activity graph: builds the screen's objects from its
 * MissionsTutorialModule and the activity graph, and puts them into the screen's injected fields.
 */
public final class MissionsTutorialFragmentSubcomponent implements app.di.mission.MissionsTutorialInjector {

    private final ActivityGraph graph;
    private final app.di.mission.MissionsTutorialModule module;

    /**
     * Both arguments are kept as given; inject reads the mission manager from the graph on every
     * call rather than at construction.
     */
    public MissionsTutorialFragmentSubcomponent(ActivityGraph graph, app.di.mission.MissionsTutorialModule module) {
        this.graph = graph;
        this.module = module;
    }

    @Override
    public void inject(com.rentania.mpuzzle.android.game.fragments.missions.tutorial.MissionsTutorialFragment target) {
        com.rentania.mpuzzle.android.game.fragments.missions.tutorial.MissionsTutorialInjector.injectPresenter(target, module.providePresenter(graph.getMissionManager()));
    }
}
