/*
 * Gives the top bar menu its presenter. TopBarMenuRouterFactory builds a router from the app
 * navigator and main activity. TopBarMenuPresenterFactory.provide adds feature flags, game
 * preferences, sound controller, achieve manager, offers settings and package deleter, and
 * TopBarMenuFragmentInjector.injectPresenter stores the result.
 */
package app.di3.sub;

import app.di3.ActivityGraph;

/**
 * The TopBarMenuFragment subcomponent of the activity graph: builds the screen's objects from its
 * TopBarMenuModule and the activity graph, and puts them into the screen's injected fields.
 */
public final class TopBarMenuFragmentSubcomponent implements app.di.providers.TopBarMenuInjector {

    private final ActivityGraph graph;
    private final app.di.providers.TopBarMenuModule module;

    public TopBarMenuFragmentSubcomponent(ActivityGraph graph, app.di.providers.TopBarMenuModule module) {
        this.graph = graph;
        this.module = module;
    }

    @Override
    public void inject(com.rentania.mpuzzle.android.game.fragments.topbar.menu.TopBarMenuFragment target) {
        // The router is built first because it is the first nested argument; every factory call
        // repeats on each inject.
        com.rentania.mpuzzle.android.game.fragments.topbar.menu.TopBarMenuFragmentInjector.injectPresenter(target, app.di.providers.TopBarMenuPresenterFactory.provide(module, app.di.providers.TopBarMenuRouterFactory.provide(module, graph.getAppNavigator(), graph.getMainActivity()), graph.getFeatureFlags(), graph.getGamePreferences(), graph.getSoundController(), graph.getAchieveManager(), graph.getOffersSettings(), graph.getPackageDeleter()));
    }
}
