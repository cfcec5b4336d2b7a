/*
 * Sets up the welcome screen's presenter. WelcomeRouterFactory.provideWelcomeView makes an object
 * from the module, app navigator and main activity.
 * WelcomePresenterProvider.provideWelcomePresenter combines it with the policy router, condition,
 * tutorial interactor, puzzle and recent image providers, analytics manager, game preferences,
 * social session and campaign manager.
 */
package app.di3.sub;

import app.di3.ActivityGraph;

/**
 * The WelcomeFragment subcomponent of the activity graph: builds the screen's objects from its
 * WelcomeModule and the activity graph, and puts them into the screen's injected fields.
 */
public final class WelcomeFragmentSubcomponent implements app.di.welcome.WelcomeFragmentInjector {

    private final ActivityGraph graph;
    private final app.di.welcome.WelcomeModule module;

    public WelcomeFragmentSubcomponent(ActivityGraph graph, app.di.welcome.WelcomeModule module) {
        this.graph = graph;
        this.module = module;
    }

    @Override
    public void inject(com.rentania.mpuzzle.android.game.fragments.welcome.WelcomeFragment target) {
        // Nine graph getters follow the nested call, and their positions must match
        // provideWelcomePresenter's parameters.
        com.rentania.mpuzzle.android.game.fragments.welcome.WelcomeFragmentInjector.injectPresenter(target, app.di.welcome.WelcomePresenterProvider.provideWelcomePresenter(module, app.di.welcome.WelcomeRouterFactory.provideWelcomeView(module, graph.getAppNavigator(), graph.getMainActivity()), graph.getPolicyRouter(), graph.getCondition(), graph.getTutorialInteractor(), graph.getPuzzleProvider(), graph.getRecentImageProvider(), graph.getAnalyticsManager(), graph.getGamePreferences(), graph.getSocialSession(), graph.getCampaignManager()));
    }
}
