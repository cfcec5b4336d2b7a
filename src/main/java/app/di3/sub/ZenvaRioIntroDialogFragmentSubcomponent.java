/*
 * Injects the intro dialog's presenter: IntroRouterFactory.provideInfo builds an object from the
 * module and app navigator, IntroPresenterFactory.provideInfo wraps it with the module, and
 * ZenvaRioIntroDialogFragmentInjector.setPresenter stores it.
 */
package app.di3.sub;

import app.di3.ActivityGraph;

/**
 * The ZenvaRioIntroDialogFragment subcomponent of the activity graph: builds the screen's objects from its
 * IntroModule and the activity graph, and puts them into the screen's injected fields.
 */
public final class ZenvaRioIntroDialogFragmentSubcomponent implements app.evnorex.ZenvaRioIntroInjector {

    private final ActivityGraph graph;
    private final app.evnorex.IntroModule module;

    public ZenvaRioIntroDialogFragmentSubcomponent(ActivityGraph graph, app.evnorex.IntroModule module) {
        this.graph = graph;
        this.module = module;
    }

    @Override
    public void inject(com.rentania.mpuzzle.android.game.fragments.dialog.zenvario.info.ZenvaRioIntroDialogFragment target) {
        // The app navigator is the only graph service this screen uses, and it is read again on
        // every inject call.
        com.rentania.mpuzzle.android.game.fragments.dialog.zenvario.info.ZenvaRioIntroDialogFragmentInjector.setPresenter(target, app.evnorex.IntroPresenterFactory.provideInfo(module, app.evnorex.IntroRouterFactory.provideInfo(module, graph.getAppNavigator())));
    }
}
