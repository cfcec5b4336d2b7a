/*
 * Builds the feed comments dialog's presenter from this module: a router made on the graph's
 * navigator plus the graph's social session go to FeedCommentsPresenterFactory, and
 * FeedCommentsInjector stores the presenter.
 */
package app.di3.sub;

import app.di3.ActivityGraph;

/**
 * The FeedCommentsDialogFragment subcomponent of the activity graph: builds the screen's objects from its
 * FeedCommentsModule and the activity graph, and puts them into the screen's injected fields.
 */
public final class FeedCommentsDialogFragmentSubcomponent implements app.factory.fragments.FeedCommentsDialogFragmentInjector {

    private final ActivityGraph graph;
    private final app.factory.fragments.FeedCommentsModule module;

    /**
     * Stores both references without checks; a null graph fails only later, with a
     * NullPointerException on the first getter call inside inject.
     */
    public FeedCommentsDialogFragmentSubcomponent(ActivityGraph graph, app.factory.fragments.FeedCommentsModule module) {
        this.graph = graph;
        this.module = module;
    }

    @Override
    public void inject(com.rentania.mpuzzle.android.game.fragments.social.fragment.FeedCommentsDialogFragment target) {
        com.rentania.mpuzzle.android.game.fragments.social.fragment.FeedCommentsInjector.injectPresenter(target, app.factory.fragments.FeedCommentsPresenterFactory.provideSocialFragment(module, app.factory.fragments.FeedCommentsRouterFactory.provideNavigationFragment(module, graph.getAppNavigator()), graph.getSocialSession()));
    }
}
