/*
 * Builds the feed puzzles screen's presenter from three module-made parts: a list object on the
 * graph's navigator, an activity dependency on the main activity and packages repository, and the
 * presenter itself, which also takes the social session and signed data store.
 */
package app.di3.sub;

import app.di3.ActivityGraph;

/**
 * The FragmentFeedPuzzles subcomponent of the activity graph: builds the screen's objects from its
 * FeedPuzzlesModule and the activity graph, and puts them into the screen's injected fields.
 */
public final class FragmentFeedPuzzlesSubcomponent implements app.factory2.FeedPuzzlesComponent {

    private final ActivityGraph graph;
    private final app.factory2.FeedPuzzlesModule module;

    public FragmentFeedPuzzlesSubcomponent(ActivityGraph graph, app.factory2.FeedPuzzlesModule module) {
        this.graph = graph;
        this.module = module;
    }

    @Override
    public void inject(com.rentania.mpuzzle.android.game.fragments.social.fragment.feed.puzzles.FragmentFeedPuzzles target) {
        // getPackagesRepository is called twice, once for the activity dependency and once for the
        // presenter; whether both see one instance depends on the graph.
        com.rentania.mpuzzle.android.game.fragments.social.fragment.feed.puzzles.FeedPuzzlesPresenterInjector.injectPresenter(target, app.factory2.FeedPuzzlesPresenterFactory.provideFeedPuzzlesPresenter(module, app.factory2.FeedPuzzlesListFactory.provideFeedPuzzlesList(module, graph.getAppNavigator()), app.factory2.MainActivityDependencyFactory.provideActivityDependency(module, graph.getMainActivity(), graph.getPackagesRepository()), graph.getPackagesRepository(), graph.getSocialSession(), graph.getSignedDataStore()));
    }
}
