package app.di3.sub;

import app.di3.ActivityGraph;

/**
 * The PackageSelectorFragment subcomponent of the activity graph: builds the screen's objects from its
 * PackageSelectorServiceModule, PackageSelectorFragmentModule and the activity graph, and puts them into the screen's injected fields.
 */
public final class PackageSelectorFragmentSubcomponent implements app.di.main.PackageSelectorFragmentInjector {

    private final ActivityGraph graph;
    private final app.di.main.PackageSelectorServiceModule packageSelectorServiceModule;
    private final app.di.main.PackageSelectorFragmentModule packageSelectorFragmentModule;

    public PackageSelectorFragmentSubcomponent(ActivityGraph graph, app.di.main.PackageSelectorServiceModule packageSelectorServiceModule, app.di.main.PackageSelectorFragmentModule packageSelectorFragmentModule) {
        this.graph = graph;
        this.packageSelectorServiceModule = packageSelectorServiceModule;
        this.packageSelectorFragmentModule = packageSelectorFragmentModule;
    }

    @Override
    public void inject(com.rentania.mpuzzle.android.game.fragments.packageselector.view.PackageSelectorFragment target) {
        com.rentania.mpuzzle.android.game.fragments.packageselector.view.PackageSelectorFragmentInjector.setPackageSelectorPresenter(target, graph.getPackageSelectorPresenter());
    }
}
