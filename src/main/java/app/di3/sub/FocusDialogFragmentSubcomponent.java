/*
 * Builds the focus dialog's presenter from this FocusDialogFactory and the graph's focus manager,
 * and stores it through the fragment's injector. The work lives in injectFocusDialog, which
 * implements the injector interface; inject only forwards to it.
 */
package app.di3.sub;

import app.di3.ActivityGraph;

/**
 * The FocusDialogFragment subcomponent of the activity graph: builds the screen's objects from its
 * FocusDialogFactory and the activity graph, and puts them into the screen's injected fields.
 */
public final class FocusDialogFragmentSubcomponent implements app.dialog.providers.FocusDialogInjector {

    private final ActivityGraph graph;
    private final app.dialog.providers.FocusDialogFactory module;

    public FocusDialogFragmentSubcomponent(ActivityGraph graph, app.dialog.providers.FocusDialogFactory module) {
        this.graph = graph;
        this.module = module;
    }

    @Override
    public void injectFocusDialog(com.rentania.mpuzzle.android.game.fragments.dialog.focus.FocusDialogFragment target) {
        // FocusPresenterFactory.provide runs on every call; this class keeps no reference to the
        // presenter.
        com.rentania.mpuzzle.android.game.fragments.dialog.focus.FocusDialogFragmentInjector.injectPresenter(target, app.dialog.providers.FocusPresenterFactory.provide(module, graph.getFocusManager()));
    }
    /** The name the screen calls; same as injectFocusDialog. */
    public void inject(com.rentania.mpuzzle.android.game.fragments.dialog.focus.FocusDialogFragment target) {
        // Forwarding keeps one construction path, so changes belong in injectFocusDialog.
        injectFocusDialog(target);
    }
}
