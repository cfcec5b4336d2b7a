/*
 * Produces the carousel package-selector presenter by gathering twelve dependencies and passing
 * them to PackageSelectorCarouselModule.provideCarouselPresenter. The constructor and create only
 * capture providers. get() resolves them and delegates to the static providePresenter, which
 * throws a NullPointerException on a null result. Compared with PackageSelectorContractFactory, it
 * takes a CarouselItemsBuilder where that one takes a PackageElementsFactory, and it has no
 * collect-event controller, router or deleter. The remaining arguments are the same types in the
 * same order.
 */
package app.di.main;

import com.rentania.mpuzzle.android.constansts.GamePreferences;
import com.rentania.mpuzzle.android.game.fragments.packageselector.CarouselItemsBuilder;
import com.rentania.mpuzzle.android.game.fragments.packageselector.presenter.PackageSelectorPresenterInterface;
import com.rentania.mpuzzle.android.market.downloader.images.DownloadImagesQueue;
import com.rentania.mpuzzle.database.PackagesRepository;
import app.ads.mopub.MopubAdApi;
import app.daily.TutorialInteractor;
import app.imagedownload.PackDownloader;
import app.navigation.PackageNavigator;
import app.user.PuzzleAccessChecker;
import javax.inject.Provider;
import progress.PuzzleProgressStore;
import vip.VipAccountStorage;
import dagger.internal.Preconditions;

/**
 * Supplies a carousel presenter built by the module. Each get() call asks every provider again and
 * calls the module again, so whether the result or its dependencies are shared depends on the
 * providers and the module.
 */
public final class PackageSelectorPresenterInterfaceFactory implements Provider<PackageSelectorPresenterInterface> {
  /**
   * Object whose provideCarouselPresenter builds the presenter. It is held directly, not through a
   * provider, so the same instance serves every get().
   */
  private final PackageSelectorCarouselModule module;

  /**
   * Yields the PackageNavigator, such as the one PackageNavigatorFactory supplies; it is the
   * module's first argument.
   */
  private final Provider<PackageNavigator> gameProvider;

  private final Provider<PackagesRepository> databaseProvider;

  private final Provider<PuzzleAccessChecker> cacheProvider;

  /**
   * Yields a PuzzleProgressStore; the name does not reflect the type.
   */
  private final Provider<PuzzleProgressStore> analyticsProvider;

  /**
   * Builder for the carousel items; in the list contract this position holds the
   * PackageElementsFactory.
   */
  private final Provider<CarouselItemsBuilder> packageSelectorProvider;

  /**
   * Image download queue, the same type PackageSelectorHelper2Factory resolves.
   */
  private final Provider<DownloadImagesQueue> downloaderProvider;

  /**
   * resourceProvider yields VipAccountStorage.
   */
  private final Provider<VipAccountStorage> resourceProvider;

  private final Provider<PackDownloader> settingsProvider;

  /**
   * billingProvider yields the MopubAdApi.
   */
  private final Provider<MopubAdApi> billingProvider;

  private final Provider<app.adid.PuzzleUnlockPolicy> tutorialProvider;

  /**
   * constantsProvider yields GamePreferences and statsProvider a TutorialInteractor; both come
   * last, after the unlock policy.
   */
  private final Provider<GamePreferences> constantsProvider;

  private final Provider<TutorialInteractor> statsProvider;

  /**
   * Only stores the providers. Nothing is resolved here, so construction order between factories
   * does not matter.
   */
  public PackageSelectorPresenterInterfaceFactory(PackageSelectorCarouselModule module,
      Provider<PackageNavigator> gameProvider,
      Provider<PackagesRepository> databaseProvider,
      Provider<PuzzleAccessChecker> cacheProvider,
      Provider<PuzzleProgressStore> analyticsProvider,
      Provider<CarouselItemsBuilder> packageSelectorProvider,
      Provider<DownloadImagesQueue> downloaderProvider,
      Provider<VipAccountStorage> resourceProvider,
      Provider<PackDownloader> settingsProvider,
      Provider<MopubAdApi> billingProvider,
      Provider<app.adid.PuzzleUnlockPolicy> tutorialProvider,
      Provider<GamePreferences> constantsProvider,
      Provider<TutorialInteractor> statsProvider) {
    this.module = module;
    this.gameProvider = gameProvider;
    this.databaseProvider = databaseProvider;
    this.cacheProvider = cacheProvider;
    this.analyticsProvider = analyticsProvider;
    this.packageSelectorProvider = packageSelectorProvider;
    this.downloaderProvider = downloaderProvider;
    this.resourceProvider = resourceProvider;
    this.settingsProvider = settingsProvider;
    this.billingProvider = billingProvider;
    this.tutorialProvider = tutorialProvider;
    this.constantsProvider = constantsProvider;
    this.statsProvider = statsProvider;
  }

  /**
   * Static entry point, equivalent to the constructor.
   */
  public static PackageSelectorPresenterInterfaceFactory create(PackageSelectorCarouselModule module,
      Provider<PackageNavigator> gameProvider,
      Provider<PackagesRepository> databaseProvider,
      Provider<PuzzleAccessChecker> cacheProvider,
      Provider<PuzzleProgressStore> analyticsProvider,
      Provider<CarouselItemsBuilder> packageSelectorProvider,
      Provider<DownloadImagesQueue> downloaderProvider,
      Provider<VipAccountStorage> resourceProvider,
      Provider<PackDownloader> settingsProvider,
      Provider<MopubAdApi> billingProvider,
      Provider<app.adid.PuzzleUnlockPolicy> tutorialProvider,
      Provider<GamePreferences> constantsProvider,
      Provider<TutorialInteractor> statsProvider) {
    // Forwards all thirteen arguments unchanged to the constructor.
    return new PackageSelectorPresenterInterfaceFactory(module, gameProvider, databaseProvider, cacheProvider, analyticsProvider, packageSelectorProvider, downloaderProvider, resourceProvider, settingsProvider, billingProvider, tutorialProvider, constantsProvider, statsProvider);
  }

  /**
   * Static form of the binding, so callers that already hold the dependencies can build a
   * presenter without providers. The argument order must match provideCarouselPresenter exactly.
   * Several arguments share no type-safe name with their field, for example settings is a
   * PackDownloader and tutorial is a PuzzleUnlockPolicy.
   */
  public static PackageSelectorPresenterInterface providePresenter(
      PackageSelectorCarouselModule module, PackageNavigator packageNavigator, PackagesRepository database,
      PuzzleAccessChecker cache, PuzzleProgressStore analytics,
      CarouselItemsBuilder packageSelector, DownloadImagesQueue downloader,
      VipAccountStorage resource, PackDownloader settings, MopubAdApi billing,
      app.adid.PuzzleUnlockPolicy tutorial, GamePreferences constants, TutorialInteractor stats) {
    // A null from the module fails here at creation time, not later where the presenter is used.
    return Preconditions.checkNotNull(module.provideCarouselPresenter(packageNavigator, database, cache, analytics, packageSelector, downloader, resource, settings, billing, tutorial, constants, stats));
  }

  @Override
  public PackageSelectorPresenterInterface get() {
    // Providers are resolved left to right, in the same order as providePresenter's parameters.
    // Swapping two arguments of the same type would still compile.
    return providePresenter(module, gameProvider.get(), databaseProvider.get(), cacheProvider.get(), analyticsProvider.get(), packageSelectorProvider.get(), downloaderProvider.get(), resourceProvider.get(), settingsProvider.get(), billingProvider.get(), tutorialProvider.get(), constantsProvider.get(), statsProvider.get());
  }
}
