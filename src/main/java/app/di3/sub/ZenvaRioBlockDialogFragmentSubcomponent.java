/*
 * Injects the block dialog's presenter via ZenvaRioBlockDialogFragmentInjector.setPresenter. The
 * module's provideZenvaRioBlockPresenter builds it around a router from the module's
 * provideZenvaRioBlockRouter and the app navigator.
 */
package app.di3.sub;

import app.di3.ActivityGraph;

/**
 * The ZenvaRioBlockDialogFragment subcomponent of the activity graph: builds the screen's objects from its
 * ZenvaRioBlockModule and the activity graph, and puts them into the screen's injected fields.
 */
public final class ZenvaRioBlockDialogFragmentSubcomponent implements evnorex.ZenvaRioBlockInjector {

    private final ActivityGraph graph;
    private final evnorex.ZenvaRioBlockModule module;

    public ZenvaRioBlockDialogFragmentSubcomponent(ActivityGraph graph, evnorex.ZenvaRioBlockModule module) {
        this.graph = graph;
        this.module = module;
    }

    @Override
    public void inject(com.rentania.mpuzzle.android.game.fragments.dialog.zenvario.block.ZenvaRioBlockDialogFragment target) {
        // Only the app navigator comes from the graph; both other steps are instance methods on
        // the module, so a different module instance can change both objects.
        com.rentania.mpuzzle.android.game.fragments.dialog.zenvario.block.ZenvaRioBlockDialogFragmentInjector.setPresenter(target, module.provideZenvaRioBlockPresenter(module.provideZenvaRioBlockRouter(graph.getAppNavigator())));
    }
}
