/*
 * Builds the puzzle editor's presenter: inject asks EditPuzzleRouterFactory for a router on the
 * graph's navigator, then EditPuzzlePresenterFactory combines it with the packages repository and
 * achieve manager, and the binder stores the result in the fragment.
 */
package app.di3.sub;

import app.di3.ActivityGraph;

/**
 * The EditPuzzleFragment subcomponent of the activity graph: builds the screen's objects from its
 * EditPuzzleModule and the activity graph, and puts them into the screen's injected fields.
 */
public final class EditPuzzleFragmentSubcomponent implements editor.EditorComponent {

    private final ActivityGraph graph;
    private final app.inject.editor.EditPuzzleModule module;

    public EditPuzzleFragmentSubcomponent(ActivityGraph graph, app.inject.editor.EditPuzzleModule module) {
        this.graph = graph;
        this.module = module;
    }

    @Override
    public void inject(com.rentania.mpuzzle.android.game.fragments.editpuzzle.EditPuzzleFragment target) {
        // Nothing is cached here; each inject call runs both factories again with this module.
        com.rentania.mpuzzle.android.game.fragments.editpuzzle.EditPuzzlePresenterBinder.setPresenter(target, app.inject.editor.EditPuzzlePresenterFactory.provideEditPresenter(module, graph.getPackagesRepository(), app.inject.editor.EditPuzzleRouterFactory.provideEditView(module, graph.getAppNavigator()), graph.getAchieveManager()));
    }
}
