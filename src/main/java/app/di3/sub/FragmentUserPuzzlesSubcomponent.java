/*
 * Builds the user puzzles screen's presenter with FeedPuzzlesPresenterAltFactory from a view on
 * the graph's navigator, a manager on the social session and packages repository, and three more
 * graph services, then stores it with FeedPuzzlesPresenterInjector from the feed puzzles package.
 */
package app.di3.sub;

import app.di3.ActivityGraph;

/**
 * The FragmentUserPuzzles subcomponent of the activity graph: builds the screen's objects from its
 * UserPuzzlesModule and the activity graph, and puts them into the screen's injected fields.
 */
public final class FragmentUserPuzzlesSubcomponent implements app.factory2.UserPuzzlesComponent {

    private final ActivityGraph graph;
    private final app.factory2.UserPuzzlesModule module;

    public FragmentUserPuzzlesSubcomponent(ActivityGraph graph, app.factory2.UserPuzzlesModule module) {
        this.graph = graph;
        this.module = module;
    }

    @Override
    public void inject(com.rentania.mpuzzle.android.game.fragments.social.fragment.feed.FragmentUserPuzzles target) {
        // The social session and packages repository are each read twice, once for the manager and
        // once for the presenter itself.
        com.rentania.mpuzzle.android.game.fragments.social.fragment.feed.puzzles.FeedPuzzlesPresenterInjector.injectPresenter(target, app.factory2.FeedPuzzlesPresenterAltFactory.provideFeedPuzzlesPresenterAlt(module, app.factory2.FeedPuzzlesViewFactory.provideFeedPuzzlesView(module, graph.getAppNavigator()), app.factory2.ManagerFactory.provideManager(module, graph.getSocialSession(), graph.getPackagesRepository()), graph.getPackagesRepository(), graph.getSocialSession(), graph.getSignedDataStore()));
    }
}
