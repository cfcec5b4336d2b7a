package app.di.main;

import com.rentania.mpuzzle.android.collectevent.core.CollectEventController;
import com.rentania.mpuzzle.android.constansts.GamePreferences;
import com.rentania.mpuzzle.android.game.fragments.packageselector.PackageDeleter;
import com.rentania.mpuzzle.android.game.fragments.packageselector.PackageElementsFactory;
import com.rentania.mpuzzle.android.game.fragments.packageselector.presenter.PackageSelectorContract;
import com.rentania.mpuzzle.android.market.downloader.images.DownloadImagesQueue;
import com.rentania.mpuzzle.database.PackagesRepository;
import app.ads.mopub.MopubAdApi;
import app.daily.TutorialInteractor;
import app.imagedownload.PackDownloader;
import app.navigation.NavigationRouter;
import app.navigation.PackageNavigator;
import app.user.PuzzleAccessChecker;
import inject.DependencyProvider;
import progress.PuzzleProgressStore;
import vip.VipAccountStorage;
import checks.Preconditions;

/**
 * Supplies the list contract from module.provideListPuzzlePresenter. It needs the same
 * dependencies as the carousel presenter plus the model, collect-event controller, router and
 * deleter.
 */
public final class PackageSelectorViewFactory implements DependencyProvider<PackageSelectorContract> {
  private final SoundManager module;

  private final DependencyProvider<PackageNavigator> gameProvider;

  private final DependencyProvider<PackagesRepository> databaseProvider;

  private final DependencyProvider<PuzzleAccessChecker> cacheProvider;

  private final DependencyProvider<PuzzleProgressStore> analyticsProvider;

  /**
   * This is the output of PackageSelectorModelFactory, so building a view also builds a model
   * through that provider.
   */
  private final DependencyProvider<PackageElementsFactory> modelProvider;

  private final DependencyProvider<DownloadImagesQueue> downloaderProvider;

  private final DependencyProvider<VipAccountStorage> resourceProvider;

  private final DependencyProvider<PackDownloader> settingsProvider;

  private final DependencyProvider<MopubAdApi> billingProvider;

  private final DependencyProvider<CollectEventController> collectEventProvider;

  private final DependencyProvider<app.adid.PuzzleUnlockPolicy> tutorialProvider;

  private final DependencyProvider<GamePreferences> constantsProvider;

  private final DependencyProvider<TutorialInteractor> statsProvider;

  private final DependencyProvider<NavigationRouter> gameFlowProvider;

  private final DependencyProvider<PackageDeleter> viewProvider;

  /**
   * Only stores the sixteen providers. None is called until get().
   */
  public PackageSelectorViewFactory(SoundManager module,
      DependencyProvider<PackageNavigator> gameProvider,
      DependencyProvider<PackagesRepository> databaseProvider,
      DependencyProvider<PuzzleAccessChecker> cacheProvider,
      DependencyProvider<PuzzleProgressStore> analyticsProvider,
      DependencyProvider<PackageElementsFactory> modelProvider,
      DependencyProvider<DownloadImagesQueue> downloaderProvider,
      DependencyProvider<VipAccountStorage> resourceProvider,
      DependencyProvider<PackDownloader> settingsProvider,
      DependencyProvider<MopubAdApi> billingProvider,
      DependencyProvider<CollectEventController> collectEventProvider,
      DependencyProvider<app.adid.PuzzleUnlockPolicy> tutorialProvider,
      DependencyProvider<GamePreferences> constantsProvider,
      DependencyProvider<TutorialInteractor> statsProvider,
      DependencyProvider<NavigationRouter> gameFlowProvider,
      DependencyProvider<PackageDeleter> viewProvider) {
    this.module = module;
    this.gameProvider = gameProvider;
    this.databaseProvider = databaseProvider;
    this.cacheProvider = cacheProvider;
    this.analyticsProvider = analyticsProvider;
    this.modelProvider = modelProvider;
    this.downloaderProvider = downloaderProvider;
    this.resourceProvider = resourceProvider;
    this.settingsProvider = settingsProvider;
    this.billingProvider = billingProvider;
    this.collectEventProvider = collectEventProvider;
    this.tutorialProvider = tutorialProvider;
    this.constantsProvider = constantsProvider;
    this.statsProvider = statsProvider;
    this.gameFlowProvider = gameFlowProvider;
    this.viewProvider = viewProvider;
  }

  /**
   * Static entry point, equivalent to the constructor.
   */
  public static PackageSelectorViewFactory create(SoundManager module,
      DependencyProvider<PackageNavigator> gameProvider,
      DependencyProvider<PackagesRepository> databaseProvider,
      DependencyProvider<PuzzleAccessChecker> cacheProvider,
      DependencyProvider<PuzzleProgressStore> analyticsProvider,
      DependencyProvider<PackageElementsFactory> modelProvider,
      DependencyProvider<DownloadImagesQueue> downloaderProvider,
      DependencyProvider<VipAccountStorage> resourceProvider,
      DependencyProvider<PackDownloader> settingsProvider,
      DependencyProvider<MopubAdApi> billingProvider,
      DependencyProvider<CollectEventController> collectEventProvider,
      DependencyProvider<app.adid.PuzzleUnlockPolicy> tutorialProvider,
      DependencyProvider<GamePreferences> constantsProvider,
      DependencyProvider<TutorialInteractor> statsProvider,
      DependencyProvider<NavigationRouter> gameFlowProvider,
      DependencyProvider<PackageDeleter> viewProvider) {
    return new PackageSelectorViewFactory(module, gameProvider, databaseProvider, cacheProvider, analyticsProvider, modelProvider, downloaderProvider, resourceProvider, settingsProvider, billingProvider, collectEventProvider, tutorialProvider, constantsProvider, statsProvider, gameFlowProvider, viewProvider);
  }

  /**
   * Argument order must match provideListPuzzlePresenter. The parameter named view is a
   * PackageDeleter, not a view, and model sits between analytics and downloader.
   */
  public static PackageSelectorContract provideView(SoundManager module,
      PackageNavigator packageNavigator, PackagesRepository database, PuzzleAccessChecker cache,
      PuzzleProgressStore analytics, PackageElementsFactory model, DownloadImagesQueue downloader,
      VipAccountStorage resource, PackDownloader settings, MopubAdApi billing,
      CollectEventController collectEvent, app.adid.PuzzleUnlockPolicy tutorial,
      GamePreferences constants, TutorialInteractor stats, NavigationRouter gameFlow,
      PackageDeleter view) {
    // A null from the module is rejected here, at creation time.
    return Preconditions.checkNotNull(module.provideListPuzzlePresenter(packageNavigator, database, cache, analytics, model, downloader, resource, settings, billing, collectEvent, tutorial, constants, stats, gameFlow, view));
  }

  @Override
  public PackageSelectorContract get() {
    // All fifteen providers are called on every get(), in parameter order. If one provider depends
    // on another, it may be resolved twice within a single call.
    return provideView(module, gameProvider.get(), databaseProvider.get(), cacheProvider.get(), analyticsProvider.get(), modelProvider.get(), downloaderProvider.get(), resourceProvider.get(), settingsProvider.get(), billingProvider.get(), collectEventProvider.get(), tutorialProvider.get(), constantsProvider.get(), statsProvider.get(), gameFlowProvider.get(), viewProvider.get());
  }
}
