/*
 * Wires the package selector screen: inject assembles a presenter from two modules and many
 * activity-graph services, then hands it to PuzzleSelectorFragmentInjector.setPresenter. The
 * carousel module feeds the view, navigator and elements factories. The fragment module feeds the
 * popup controller and the delete router. Nothing is cached in this class, so every inject call
 * runs all the factory methods again.
 */
package app.di3.sub;

import app.di3.ActivityGraph;

/**
 * The PuzzleSelectorFragment subcomponent of the activity graph: builds the screen's objects from its
 * PackageSelectorCarouselModule, PackageSelectorFragmentModule and the activity graph, and puts them into the screen's injected fields.
 */
public final class PuzzleSelectorFragmentSubcomponent implements app.di.main.PuzzleSelectorFragmentInjector {

    private final ActivityGraph graph;
    /**
     * Passed as the first argument to PackageSelectorContractFactory, PackageNavigatorFactory and
     * PackageElementsFactoryFactory.
     */
    private final app.di.main.PackageSelectorCarouselModule packageSelectorCarouselModule;
    /**
     * Passed only to PopupControllerFactory and PackageDeleteRouterFactory.
     */
    private final app.di.main.PackageSelectorFragmentModule packageSelectorFragmentModule;

    public PuzzleSelectorFragmentSubcomponent(ActivityGraph graph, app.di.main.PackageSelectorCarouselModule packageSelectorCarouselModule, app.di.main.PackageSelectorFragmentModule packageSelectorFragmentModule) {
        this.graph = graph;
        this.packageSelectorCarouselModule = packageSelectorCarouselModule;
        this.packageSelectorFragmentModule = packageSelectorFragmentModule;
    }

    @Override
    public void inject(com.rentania.mpuzzle.android.game.fragments.packageselector.view.PuzzleSelectorFragment target) {
        // Java evaluates arguments left to right and runs inner calls first. So the popup
        // controller is built before the navigator that receives it, and the navigator before
        // provideView runs. Several getters appear twice in different positions (packages
        // repository, collect event controller, puzzle access checker, app navigator), so argument
        // order must follow each factory's signature exactly.
        com.rentania.mpuzzle.android.game.fragments.packageselector.view.PuzzleSelectorFragmentInjector.setPresenter(target, app.di.main.PackageSelectorContractFactory.provideView(packageSelectorCarouselModule, app.di.main.PackageNavigatorFactory.provideNavigator(packageSelectorCarouselModule, graph.getAppNavigator(), graph.getNavigationActions(), app.di.main.PopupControllerFactory.provideSelector(packageSelectorFragmentModule, graph.getMainActivity(), graph.getBraneDorManager(), graph.getLanviTec(), graph.getBonusStateController(), graph.getPackagesRepository(), graph.getPopupQueue(), graph.getPopupParamsFactory(), graph.getDailyPictureGate(), graph.getCollectEventController(), graph.getOffersSettings(), graph.getAdsPopupRepository(), graph.getMissionManager(), graph.getRandomboxScheduler())), graph.getPackagesRepository(), graph.getPuzzleAccessChecker(), graph.getPuzzleProgressStore(), app.di.main.PackageElementsFactoryFactory.provideModel(packageSelectorCarouselModule, graph.getPuzzleAccessChecker()), graph.getDownloadImagesQueue(), graph.getVipAccountStorage(), graph.getPackDownloader(), graph.getMopubAdApi(), graph.getCollectEventController(), graph.getPuzzleUnlockPolicy(), graph.getGamePreferences(), graph.getTutorialInteractor(), app.di.main.PackageDeleteRouterFactory.provideNavigator(packageSelectorFragmentModule, graph.getAppNavigator()), graph.getPackageDeleter()));
    }
}
