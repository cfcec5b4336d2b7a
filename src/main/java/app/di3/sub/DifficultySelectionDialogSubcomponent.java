/*
 * Injects the difficulty selection dialog's presenter, composing a router and a presenter on each
 * inject with no state beyond the graph and the module.
 */
package app.di3.sub;

import app.di3.ActivityGraph;

/**
 * The DifficultySelectionDialog subcomponent of the activity graph: builds the screen's objects from its
 * DifficultySelectionModule and the activity graph, and puts them into the screen's injected fields.
 */
public final class DifficultySelectionDialogSubcomponent implements app.di.difficulty.DifficultySelectionInjector {

    private final ActivityGraph graph;
    private final app.di.difficulty.DifficultySelectionModule module;

    public DifficultySelectionDialogSubcomponent(ActivityGraph graph, app.di.difficulty.DifficultySelectionModule module) {
        this.graph = graph;
        this.module = module;
    }

    @Override
    public void inject(com.rentania.mpuzzle.android.game.fragments.dialog.difficultyselection.DifficultySelectionDialog target) {
        // The router is made from the app navigator and the puzzle launch callback.
        // provideDifficultySelection then takes it, followed by the packages repository, puzzle
        // factory, ad API, collect event controller, level manager, reward calculator and tutorial
        // interactor, in that order.
        com.rentania.mpuzzle.android.game.fragments.dialog.difficultyselection.DifficultySelectionDialogInjector.injectPresenter(target, app.di.difficulty.DifficultySelectionPresenterFactory.provideDifficultySelection(module, app.di.difficulty.DifficultySelectionRouterFactory.providePresenter(module, graph.getAppNavigator(), graph.getPuzzleLaunchCallback()), graph.getPackagesRepository(), graph.getPuzzleFactory(), graph.getMopubAdApi(), graph.getCollectEventController(), graph.getLevelManager(), graph.getRewardCalculator(), graph.getTutorialInteractor()));
    }
}
