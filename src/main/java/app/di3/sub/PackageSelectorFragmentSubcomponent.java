/*
 * Builds the package selector's presenter with PackageSelectorPresenterFactory from the service
 * module and about thirty graph services, plus five parts made on the spot: a navigation bar,
 * pending downloads, two helpers and a daily tab presenter, with a popup controller from the
 * fragment module nested inside the navigation bar. The result is stored through
 * setPackageSelectorPresenter, and the factories run again on every inject.
 */
package app.di3.sub;

import app.di3.ActivityGraph;

/**
 * The PackageSelectorFragment subcomponent of the activity graph: builds the screen's objects from its
 * PackageSelectorServiceModule, PackageSelectorFragmentModule and the activity graph, and puts them into the screen's injected fields.
 */
public final class PackageSelectorFragmentSubcomponent implements app.di.main.PackageSelectorFragmentInjector {

    private final ActivityGraph graph;
    /**
     * Supplies the presenter and every helper except the popup controller.
     */
    private final app.di.main.PackageSelectorServiceModule packageSelectorServiceModule;
    /**
     * Read only for the popup controller passed into the navigation bar.
     */
    private final app.di.main.PackageSelectorFragmentModule packageSelectorFragmentModule;

    public PackageSelectorFragmentSubcomponent(ActivityGraph graph, app.di.main.PackageSelectorServiceModule packageSelectorServiceModule, app.di.main.PackageSelectorFragmentModule packageSelectorFragmentModule) {
        this.graph = graph;
        this.packageSelectorServiceModule = packageSelectorServiceModule;
        this.packageSelectorFragmentModule = packageSelectorFragmentModule;
    }

    @Override
    public void inject(com.rentania.mpuzzle.android.game.fragments.packageselector.view.PackageSelectorFragment target) {
        // Arguments are evaluated left to right, so the navigation bar and its popup controller
        // are built before the pending-downloads object and helpers, and the daily tab presenter
        // last. The download images queue, level manager and campaign manager feed the second
        // helper and are read again later for the presenter itself.
        com.rentania.mpuzzle.android.game.fragments.packageselector.view.PackageSelectorFragmentInjector.setPackageSelectorPresenter(target, app.di.main.PackageSelectorPresenterFactory.provideSelectorModule(packageSelectorServiceModule, graph.getDataController(), graph.getPackagesRepository(), graph.getPurchaseManager(), graph.getBraneDorManager(), graph.getBillingSystem(), app.di.main.MainNavigatorFactory.provideNavigationBar(packageSelectorServiceModule, graph.getAppNavigator(), app.di.main.PopupControllerFactory.provideSelector(packageSelectorFragmentModule, graph.getMainActivity(), graph.getBraneDorManager(), graph.getLanviTec(), graph.getBonusStateController(), graph.getPackagesRepository(), graph.getPopupQueue(), graph.getPopupParamsFactory(), graph.getDailyPictureGate(), graph.getCollectEventController(), graph.getOffersSettings(), graph.getAdsPopupRepository(), graph.getMissionManager(), graph.getRandomboxScheduler()), graph.getPopupParamsFactory(), graph.getDailyRouter()), app.di.main.PendingDownloadsFactory.provideProfile(packageSelectorServiceModule), app.di.main.PackageSelectorHelperFactory.providePresenter(packageSelectorServiceModule), graph.getPackageDeleter(), app.di.main.PackageSelectorHelper2Factory.provideImageSource(packageSelectorServiceModule, graph.getDownloadImagesQueue(), graph.getLevelManager(), graph.getCampaignManager()), graph.getPackageStateController(), graph.getAdPopupsPolicy(), graph.getDownloadImagesQueue(), graph.getPackDownloader(), graph.getDailyPictureGate(), graph.getVipAccountStorage(), graph.getFocusManager(), graph.getLanviTec(), graph.getBonusStateController(), graph.getLevelUpRepository(), graph.getCollectEventController(), graph.getOffersSettings(), graph.getSubscriptionsProvider(), graph.getAchieveManager(), graph.getRandomboxScheduler(), graph.getZenvaRioManager(), graph.getCampaignManager(), graph.getTutorialInteractor(), app.di.main.DailyTabPresenterFactory.provideDaily(packageSelectorServiceModule, graph.getDailyPictureGate(), graph.getDailyPackManager())));
    }
}
