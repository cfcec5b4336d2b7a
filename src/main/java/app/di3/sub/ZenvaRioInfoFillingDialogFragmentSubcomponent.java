/*
 * Builds the info-filling dialog's presenter. IdCardValidatorFactory.provideProfile and
 * InfoFillingRouterFactory.provideInfoFillingForm each produce an object from the module, the
 * latter also from the app navigator. InfoFillingPresenterFactory.provideInfoFillingDialog joins
 * them with the zenva rio manager, and the result goes to setPresenter.
 */
package app.di3.sub;

import app.di3.ActivityGraph;

/**
 * The ZenvaRioInfoFillingDialogFragment subcomponent of the activity graph: builds the screen's objects from its
 * ZenvaRioModule and the activity graph, and puts them into the screen's injected fields.
 */
public final class ZenvaRioInfoFillingDialogFragmentSubcomponent implements app.zenvario.di.ZenvaRioInfoFillingInjector {

    private final ActivityGraph graph;
    private final app.zenvario.di.ZenvaRioModule module;

    public ZenvaRioInfoFillingDialogFragmentSubcomponent(ActivityGraph graph, app.zenvario.di.ZenvaRioModule module) {
        this.graph = graph;
        this.module = module;
    }

    @Override
    public void inject(com.rentania.mpuzzle.android.game.fragments.dialog.zenvario.infofilling.ZenvaRioInfoFillingDialogFragment target) {
        // The IdCardValidatorFactory call needs no graph service, and evaluation order runs it
        // before getZenvaRioManager and the router.
        com.rentania.mpuzzle.android.game.fragments.dialog.zenvario.infofilling.ZenvaRioInfoFillingDialogFragmentInjector.setPresenter(target, app.zenvario.di.InfoFillingPresenterFactory.provideInfoFillingDialog(module, app.zenvario.di.IdCardValidatorFactory.provideProfile(module), graph.getZenvaRioManager(), app.zenvario.di.InfoFillingRouterFactory.provideInfoFillingForm(module, graph.getAppNavigator())));
    }
}
