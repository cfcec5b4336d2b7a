/*
 * Builds the level info dialog's presenter through this module's own methods: a router from the
 * main activity and navigator, then the presenter from that router and the level manager, stored
 * via the fragment's injector.
 */
package app.di3.sub;

import app.di3.ActivityGraph;

/**
 * The LevelInfoDialogFragment subcomponent of the activity graph: builds the screen's objects from its
 * LevelInfoModule and the activity graph, and puts them into the screen's injected fields.
 */
public final class LevelInfoDialogFragmentSubcomponent implements levelinfo.LevelInfoComponent {

    private final ActivityGraph graph;
    private final app.factory.levelinfo.LevelInfoModule module;

    public LevelInfoDialogFragmentSubcomponent(ActivityGraph graph, app.factory.levelinfo.LevelInfoModule module) {
        this.graph = graph;
        this.module = module;
    }

    @Override
    public void inject(com.rentania.mpuzzle.android.game.fragments.dialog.levelinfo.LevelInfoDialogFragment target) {
        // The module's router method runs on every inject; no router is kept in this class.
        com.rentania.mpuzzle.android.game.fragments.dialog.levelinfo.LevelInfoDialogFragmentInjector.injectPresenter(target, module.createLevelInfoPresenter(module.createLevelInfoRouter(graph.getMainActivity(), graph.getAppNavigator()), graph.getLevelManager()));
    }
}
