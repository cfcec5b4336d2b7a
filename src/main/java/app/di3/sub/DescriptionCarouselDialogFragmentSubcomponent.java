/*
 * Injects the description carousel dialog's presenter, composed on each inject from
 * DescriptionModule factories, the app navigator and the tutorial interactor.
 */
package app.di3.sub;

import app.di3.ActivityGraph;

/**
 * The DescriptionCarouselDialogFragment subcomponent of the activity graph: builds the screen's objects from its
 * DescriptionModule and the activity graph, and puts them into the screen's injected fields.
 */
public final class DescriptionCarouselDialogFragmentSubcomponent implements app.descriptiondialog.DescriptionCarouselInjector {

    private final ActivityGraph graph;
    private final app.descriptiondialog.DescriptionModule module;

    public DescriptionCarouselDialogFragmentSubcomponent(ActivityGraph graph, app.descriptiondialog.DescriptionModule module) {
        this.graph = graph;
        this.module = module;
    }

    @Override
    public void inject(com.rentania.mpuzzle.android.fragments.dialog.description.DescriptionCarouselDialogFragment target) {
        // The router comes from DescriptionDialogRouterFactory over the app navigator. It is then
        // passed with the tutorial interactor to DescriptionDialogViewFactory, whose result
        // injectPresenter stores.
        com.rentania.mpuzzle.android.fragments.dialog.description.DescriptionCarouselInjector.injectPresenter(target, app.descriptiondialog.DescriptionDialogViewFactory.provideDescriptionView(module, app.descriptiondialog.DescriptionDialogRouterFactory.provideDescriptionPresenter(module, graph.getAppNavigator()), graph.getTutorialInteractor()));
    }
}
