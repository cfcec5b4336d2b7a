/*
 * Performs two injections into the daily fragment on each call. The first is a presenter built
 * from DailyModule factories and many graph services; the second is the social session.
 */
package app.di3.sub;

import app.di3.ActivityGraph;

/**
 * The DailyFragment subcomponent of the activity graph: builds the screen's objects from its
 * DailyModule and the activity graph, and puts them into the screen's injected fields.
 */
public final class DailyFragmentSubcomponent implements app.factory.fragments.DailyFragmentInjector {

    private final ActivityGraph graph;
    private final app.factory.fragments.DailyModule module;

    public DailyFragmentSubcomponent(ActivityGraph graph, app.factory.fragments.DailyModule module) {
        this.graph = graph;
        this.module = module;
    }

    @Override
    public void inject(com.rentania.mpuzzle.android.game.fragments.daily.DailyFragment target) {
        // DailyNavigatorFactory builds the navigator from the app navigator and the navigation
        // actions. It is the third of fourteen presenter arguments after the module, following the
        // daily pack manager and the data controller.
        com.rentania.mpuzzle.android.game.fragments.daily.DailyFragmentInjector.injectPresenter(target, app.factory.fragments.DailyContractFactory.provideDailyFragment(module, graph.getDailyPackManager(), graph.getDataController(), app.factory.fragments.DailyNavigatorFactory.provideDailyManager(module, graph.getAppNavigator(), graph.getNavigationActions()), graph.getDownloadImagesQueue(), graph.getPackDownloader(), graph.getVipAccountStorage(), graph.getDailyPictureGate(), graph.getPackagesRepository(), graph.getPurchaseManager(), graph.getBillingSystem(), graph.getGamePreferences(), graph.getCoinsManager(), graph.getLevelManager(), graph.getBehaviourManager()));
        // The social session is set after the presenter and comes straight from the graph, with no
        // module involvement.
        com.rentania.mpuzzle.android.game.fragments.daily.DailyFragmentInjector.injectSocialHelper(target, graph.getSocialSession());
    }
}
