/*
 * Sets up the feed-share puzzle dialog on each inject: a presenter from FeedShareModule factories,
 * then the graph's social session.
 */
package app.di3.sub;

import app.di3.ActivityGraph;

/**
 * The DialogFeedSharePuzzle subcomponent of the activity graph: builds the screen's objects from its
 * FeedShareModule and the activity graph, and puts them into the screen's injected fields.
 */
public final class DialogFeedSharePuzzleSubcomponent implements app.factory2.FeedSharePuzzleComponent {

    private final ActivityGraph graph;
    private final app.factory2.FeedShareModule module;

    public DialogFeedSharePuzzleSubcomponent(ActivityGraph graph, app.factory2.FeedShareModule module) {
        this.graph = graph;
        this.module = module;
    }

    @Override
    public void inject(com.rentania.mpuzzle.android.game.fragments.social.fragment.feedshare.DialogFeedSharePuzzle target) {
        // The router wraps only the app navigator and is the presenter's sole input besides the
        // module; setPresenter stores the result.
        com.rentania.mpuzzle.android.game.fragments.social.fragment.feedshare.DialogFeedSharePuzzleInjector.setPresenter(target, app.factory2.FeedSharePresenterFactory.provideFeedShare(module, app.factory2.FeedShareRouterFactory.provideFeedShareDialog(module, graph.getAppNavigator())));
        // Set after the presenter; setSocialHelper receives the social session directly from the
        // graph.
        com.rentania.mpuzzle.android.game.fragments.social.fragment.feedshare.DialogFeedSharePuzzleInjector.setSocialHelper(target, graph.getSocialSession());
    }
}
