/*
 * Wires a BelviBexDialogFragment's presenter on each inject call, using BelviBexDialogFactory as
 * the module and pulling shared services from the activity graph. No state beyond the graph and
 * the module is kept.
 */
package app.di3.sub;

import app.di3.ActivityGraph;

/**
 * The BelviBexDialogFragment subcomponent of the activity graph: builds the screen's objects from its
 * BelviBexDialogFactory and the activity graph, and puts them into the screen's injected fields.
 */
public final class BelviBexDialogFragmentSubcomponent implements com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.BelviBexDialogComponent {

    private final ActivityGraph graph;
    private final app.belvibex.router.BelviBexDialogFactory module;

    public BelviBexDialogFragmentSubcomponent(ActivityGraph graph, app.belvibex.router.BelviBexDialogFactory module) {
        this.graph = graph;
        this.module = module;
    }

    @Override
    public void inject(com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.BelviBexDialogFragment target) {
        // The inner call builds the dialog view from the navigator, the puzzle launch callback and
        // the navigation actions. The presenter factory then takes that view plus the puzzle
        // factory, the daily unlock and packages repositories, the pack downloader and the signed
        // data store.
        com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.BelviBexPresenterInjector.injectPresenter(target, app.belvibex.router.BelviBexPresenterFactory.providePresenter(module, app.belvibex.router.BelviBexDialogViewFactory.provideBelviBexDialog(module, graph.getAppNavigator(), graph.getPuzzleLaunchCallback(), graph.getNavigationActions()), graph.getPuzzleFactory(), graph.getDailyUnlockRepository(), graph.getPackagesRepository(), graph.getPackDownloader(), graph.getSignedDataStore()));
    }
}
