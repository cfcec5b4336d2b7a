/*
 * Builds the level-up dialog's presenter with a single module call that takes only the graph's
 * level manager, and stores it through the fragment's injector.
 */
package app.di3.sub;

import app.di3.ActivityGraph;

/**
 * The LevelUpDialogFragment subcomponent of the activity graph: builds the screen's objects from its
 * LevelUpModule and the activity graph, and puts them into the screen's injected fields.
 */
public final class LevelUpDialogFragmentSubcomponent implements levelup.LevelUpComponent {

    private final ActivityGraph graph;
    private final levelup.LevelUpModule module;

    public LevelUpDialogFragmentSubcomponent(ActivityGraph graph, levelup.LevelUpModule module) {
        this.graph = graph;
        this.module = module;
    }

    @Override
    public void inject(com.rentania.mpuzzle.android.game.fragments.dialog.levelup.LevelUpDialogFragment target) {
        // No router is built for this screen; the level manager is the only graph service read.
        com.rentania.mpuzzle.android.game.fragments.dialog.levelup.LevelUpDialogFragmentInjector.injectPresenter(target, module.provideLevelUpPresenter(graph.getLevelManager()));
    }
}
