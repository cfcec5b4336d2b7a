/*
 * Supplies the puzzles-in-pack dialog with its presenter. inject asks the module for a product
 * info loader built on the graph's data controller, wraps that loader in a presenter and stores
 * it.
 */
package app.di3.sub;

import app.di3.ActivityGraph;

/**
 * The PuzzlesInPackDialog subcomponent of the activity graph: builds the screen's objects from its
 * ProductInfoModule and the activity graph, and puts them into the screen's injected fields.
 */
public final class PuzzlesInPackDialogSubcomponent implements app.productinfo.PuzzlesInPackDialogInjector {

    private final ActivityGraph graph;
    private final app.productinfo.ProductInfoModule module;

    public PuzzlesInPackDialogSubcomponent(ActivityGraph graph, app.productinfo.ProductInfoModule module) {
        this.graph = graph;
        this.module = module;
    }

    @Override
    public void inject(com.rentania.mpuzzle.android.game.fragments.shop.bundle.puzzlesinpackdialog.PuzzlesInPackDialog target) {
        // Both steps are instance methods on the module, so the constructor's module decides both
        // objects.
        com.rentania.mpuzzle.android.game.fragments.shop.bundle.puzzlesinpackdialog.PuzzlesInPackDialogInjector.injectPresenter(target, module.createPuzzlesInPackPresenter(module.createProductInfoLoader(graph.getDataController())));
    }
}
