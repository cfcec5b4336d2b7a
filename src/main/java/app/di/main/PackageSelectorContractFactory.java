/*
 * Builds the list-style package selector contract by gathering fifteen dependencies and forwarding
 * them to PackageSelectorCarouselModule.provideListPuzzlePresenter. Construction only stores the
 * providers. get() resolves each one and delegates to the static provideView, which throws a
 * NullPointerException if the module returns null. Since the model and navigator providers are
 * themselves module-backed factories, one get() can also run those module methods. Nothing is
 * cached between calls.
 */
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
import app.navigation.PackageDeleteRouter;
import app.navigation.PackageNavigator;
import app.user.PuzzleAccessChecker;
import javax.inject.Provider;
import progress.PuzzleProgressStore;
import vip.VipAccountStorage;
import dagger.internal.Preconditions;

/**
 * Supplies the list contract from module.provideListPuzzlePresenter. It needs the same
 * dependencies as the carousel presenter plus the model, collect-event controller, router and
 * deleter.
 */
public final class PackageSelectorContractFactory implements Provider<PackageSelectorContract> {
  /**
   * Held directly rather than through a provider, so the same module instance serves every get().
   */
  private final PackageSelectorCarouselModule module;

  /**
   * Field names here do not follow the types: gameProvider yields the PackageNavigator,
   * analyticsProvider a PuzzleProgressStore and settingsProvider a PackDownloader, so check the
   * generic type, not the name, when rewiring.
   */
  private final Provider<PackageNavigator> gameProvider;

  private final Provider<PackagesRepository> databaseProvider;

  /**
   * Yields the PuzzleAccessChecker; PackageElementsFactoryFactory asks for the same type, so a
   * single get() may resolve it twice unless the binding is shared.
   */
  private final Provider<PuzzleAccessChecker> cacheProvider;

  private final Provider<PuzzleProgressStore> analyticsProvider;

  /**
   * This is the output of PackageElementsFactoryFactory, so building a view also builds a model
   * through that provider.
   */
  private final Provider<PackageElementsFactory> modelProvider;

  private final Provider<DownloadImagesQueue> downloaderProvider;

  /**
   * resourceProvider yields VipAccountStorage and billingProvider the MopubAdApi.
   */
  private final Provider<VipAccountStorage> resourceProvider;

  private final Provider<PackDownloader> settingsProvider;

  private final Provider<MopubAdApi> billingProvider;

  /**
   * One of the dependencies the carousel presenter does not take; it is passed between the ad API
   * and the unlock policy.
   */
  private final Provider<CollectEventController> collectEventProvider;

  /**
   * tutorialProvider yields a PuzzleUnlockPolicy, written fully qualified because its package is
   * not imported.
   */
  private final Provider<app.adid.PuzzleUnlockPolicy> tutorialProvider;

  /**
   * constantsProvider yields GamePreferences and statsProvider a TutorialInteractor.
   */
  private final Provider<GamePreferences> constantsProvider;

  private final Provider<TutorialInteractor> statsProvider;

  /**
   * gameFlowProvider yields the PackageDeleteRouter, passed second to last, just before the
   * deleter.
   */
  private final Provider<PackageDeleteRouter> gameFlowProvider;

  private final Provider<PackageDeleter> viewProvider;

  /**
   * Only stores the sixteen providers. None is called until get().
   */
  public PackageSelectorContractFactory(PackageSelectorCarouselModule module,
      Provider<PackageNavigator> gameProvider,
      Provider<PackagesRepository> databaseProvider,
      Provider<PuzzleAccessChecker> cacheProvider,
      Provider<PuzzleProgressStore> analyticsProvider,
      Provider<PackageElementsFactory> modelProvider,
      Provider<DownloadImagesQueue> downloaderProvider,
      Provider<VipAccountStorage> resourceProvider,
      Provider<PackDownloader> settingsProvider,
      Provider<MopubAdApi> billingProvider,
      Provider<CollectEventController> collectEventProvider,
      Provider<app.adid.PuzzleUnlockPolicy> tutorialProvider,
      Provider<GamePreferences> constantsProvider,
      Provider<TutorialInteractor> statsProvider,
      Provider<PackageDeleteRouter> gameFlowProvider,
      Provider<PackageDeleter> viewProvider) {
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
  public static PackageSelectorContractFactory create(PackageSelectorCarouselModule module,
      Provider<PackageNavigator> gameProvider,
      Provider<PackagesRepository> databaseProvider,
      Provider<PuzzleAccessChecker> cacheProvider,
      Provider<PuzzleProgressStore> analyticsProvider,
      Provider<PackageElementsFactory> modelProvider,
      Provider<DownloadImagesQueue> downloaderProvider,
      Provider<VipAccountStorage> resourceProvider,
      Provider<PackDownloader> settingsProvider,
      Provider<MopubAdApi> billingProvider,
      Provider<CollectEventController> collectEventProvider,
      Provider<app.adid.PuzzleUnlockPolicy> tutorialProvider,
      Provider<GamePreferences> constantsProvider,
      Provider<TutorialInteractor> statsProvider,
      Provider<PackageDeleteRouter> gameFlowProvider,
      Provider<PackageDeleter> viewProvider) {
    // Passes all sixteen arguments unchanged to the constructor, in the same order.
    return new PackageSelectorContractFactory(module, gameProvider, databaseProvider, cacheProvider, analyticsProvider, modelProvider, downloaderProvider, resourceProvider, settingsProvider, billingProvider, collectEventProvider, tutorialProvider, constantsProvider, statsProvider, gameFlowProvider, viewProvider);
  }

  /**
   * Argument order must match provideListPuzzlePresenter. The parameter named view is a
   * PackageDeleter, not a view, and model sits between analytics and downloader.
   */
  public static PackageSelectorContract provideView(PackageSelectorCarouselModule module,
      PackageNavigator packageNavigator, PackagesRepository database, PuzzleAccessChecker cache,
      PuzzleProgressStore analytics, PackageElementsFactory model, DownloadImagesQueue downloader,
      VipAccountStorage resource, PackDownloader settings, MopubAdApi billing,
      CollectEventController collectEvent, app.adid.PuzzleUnlockPolicy tutorial,
      GamePreferences constants, TutorialInteractor stats, PackageDeleteRouter gameFlow,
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
