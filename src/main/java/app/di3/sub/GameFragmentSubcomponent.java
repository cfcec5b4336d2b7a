/*
 * Wires the game screen: inject fills seven fields of GameFragment in a fixed order through
 * GameFragmentInjector. Five are plain graph services; the presenter and the timelapse object are
 * built on the spot, the presenter from a module router, five more module-made helpers and about
 * thirty graph services. The graph and module are held for the life of this object and read again
 * on every inject.
 */
package app.di3.sub;

import app.di3.ActivityGraph;

/**
 * The GameFragment subcomponent of the activity graph: builds the screen's objects from its
 * GameModule and the activity graph, and puts them into the screen's injected fields.
 */
public final class GameFragmentSubcomponent implements app.factory.timelapse.GameFragmentInjector {

    private final ActivityGraph graph;
    private final app.factory.timelapse.GameModule module;

    public GameFragmentSubcomponent(ActivityGraph graph, app.factory.timelapse.GameModule module) {
        this.graph = graph;
        this.module = module;
    }

    @Override
    public void inject(com.rentania.mpuzzle.android.GameFragment target) {
        // The achieve manager and LanviTec set here are also passed to the presenter below, so the
        // fields and the presenter share them only if the graph returns one instance.
        com.rentania.mpuzzle.android.GameFragmentInjector.setAchieveManager(target, graph.getAchieveManager());
        com.rentania.mpuzzle.android.GameFragmentInjector.setLanviTec(target, graph.getLanviTec());
        com.rentania.mpuzzle.android.GameFragmentInjector.setGameConfigsManager(target, graph.getGameConfigsRepository());
        com.rentania.mpuzzle.android.GameFragmentInjector.setPackagesRepository(target, graph.getPackagesRepository());
        // The router gets the navigator, popup queue and popup params factory; the module also
        // builds the feed loader, analytics and permission interactors, gift manager and tutorial
        // manager inline, each from graph services, before the presenter factory runs.
        com.rentania.mpuzzle.android.GameFragmentInjector.setPresenter(target, module.provideGamePresenter(module.provideGameRouter(graph.getAppNavigator(), graph.getPopupQueue(), graph.getPopupParamsFactory()), graph.getBillingSystem(), graph.getTutorialPuzzleProvider(), graph.getBraneDorManager(), graph.getRateItManager(), graph.getPackagesRepository(), graph.getPackageStateController(), graph.getPuzzleProgressStore(), graph.getPackDownloader(), graph.getRecentImageProvider(), graph.getDownloadImagesQueue(), graph.getLanviTec(), graph.getMopubAdApi(), module.provideFeedLoader(graph.getMainActivity(), graph.getPackagesRepository()), graph.getPuzzleAccessChecker(), module.provideAnalyticsGameInteractor(graph.getPackagesRepository(), graph.getTutorialPuzzleProvider(), graph.getGamePreferences()), graph.getGamePreferences(), graph.getGameTimerController(), module.providePermissionInteractor(graph.getMainActivity(), graph.getAppNavigator()), graph.getCollectEventController(), graph.getOffersSettings(), graph.getBonusStateController(), graph.getLevelManager(), graph.getMissionManager(), graph.getAnalyticsManager(), module.provideInGameGiftManager(graph.getVipAccountStorage(), graph.getGamePreferences(), graph.getRandomboxScheduler()), graph.getRewardCalculator(), graph.getSignedDataStore(), module.provideGameTutorialManager(graph.getGamePreferences(), graph.getPackagesRepository(), graph.getTutorialInteractor()), graph.getBehaviourManager(), graph.getTutorialInteractor(), graph.getAsyncPuzzleSaver(), graph.getAchieveManager(), graph.getShowTracker()));
        com.rentania.mpuzzle.android.GameFragmentInjector.setTutorialGameManager(target, graph.getTutorialPuzzleProvider());
        // Built last, from the main activity and the configs repository that was also set at the
        // start.
        com.rentania.mpuzzle.android.GameFragmentInjector.setTimeLapsManager(target, app.factory.timelapse.TimelapseServiceFactory.provideTimelapse(module, graph.getMainActivity(), graph.getGameConfigsRepository()));
    }
}
