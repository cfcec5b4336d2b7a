/*
 * Prepares the share dialog. bind injects a presenter built from the module, packages repository,
 * analytics manager, permission callbacks, game configs repository and show tracker. It then
 * injects the graph's social session as the social helper. inject, the name the screen uses, just
 * calls bind.
 */
package app.di3.sub;

import app.di3.ActivityGraph;

/**
 * The ShareDialogFragment subcomponent of the activity graph: builds the screen's objects from its
 * ShareDialogFactory and the activity graph, and puts them into the screen's injected fields.
 */
public final class ShareDialogFragmentSubcomponent implements app.inject2.ShareDialogBinder {

    private final ActivityGraph graph;
    private final app.inject2.ShareDialogFactory module;

    public ShareDialogFragmentSubcomponent(ActivityGraph graph, app.inject2.ShareDialogFactory module) {
        this.graph = graph;
        this.module = module;
    }

    @Override
    public void bind(com.rentania.mpuzzle.android.game.fragments.dialog.share.ShareDialogFragment target) {
        // The permission callbacks are built from the main activity and app navigator, after
        // getPackagesRepository and getAnalyticsManager have already been evaluated.
        com.rentania.mpuzzle.android.game.fragments.dialog.share.ShareDialogInjector.injectPresenter(target, app.inject2.ShareDialogPresenterFactory.provide(module, graph.getPackagesRepository(), graph.getAnalyticsManager(), app.inject2.PermissionCallbacksFactory.provide(module, graph.getMainActivity(), graph.getAppNavigator()), graph.getGameConfigsRepository(), graph.getShowTracker()));
        // Set after the presenter, as a separate field injection that does not pass through the
        // module.
        com.rentania.mpuzzle.android.game.fragments.dialog.share.ShareDialogInjector.injectSocialHelper(target, graph.getSocialSession());
    }
    /** The name the screen calls; same as bind. */
    public void inject(com.rentania.mpuzzle.android.game.fragments.dialog.share.ShareDialogFragment target) {
        bind(target);
    }
}
