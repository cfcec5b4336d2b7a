/*
 * Injects the ads popup dialog's presenter, built fresh on each inject from module methods and
 * activity-graph values; nothing is cached here.
 */
package app.di3.sub;

import app.di3.ActivityGraph;

/**
 * The AdsPopupDialogFragment subcomponent of the activity graph: builds the screen's objects from its
 * AdsPopupModule and the activity graph, and puts them into the screen's injected fields.
 */
public final class AdsPopupDialogFragmentSubcomponent implements adspopup.AdsPopupComponent {

    private final ActivityGraph graph;
    private final adspopup.AdsPopupModule module;

    public AdsPopupDialogFragmentSubcomponent(ActivityGraph graph, adspopup.AdsPopupModule module) {
        this.graph = graph;
        this.module = module;
    }

    @Override
    public void inject(com.rentania.mpuzzle.android.game.fragments.dialog.ads.AdsPopupDialogFragment target) {
        // This calls the module's own createRouter and createLabelFactory directly rather than
        // static factory classes. The router wraps the app navigator and feeds createPresenter
        // along with the ads popup repository.
        com.rentania.mpuzzle.android.game.fragments.dialog.ads.AdsPopupDialogFragmentInjector.setPresenter(target, module.createPresenter(graph.getAdsPopupRepository(), module.createRouter(graph.getAppNavigator()), module.createLabelFactory()));
    }
}
