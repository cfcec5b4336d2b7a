/*
 * Dagger factory for BelviBexPresenter that stores the module and six providers. get() resolves
 * all six in createPresenter's order and hands them to the static providePresenter, which calls
 * the module and rejects a null result. Nothing is cached here, so every get() returns whatever
 * createPresenter builds from newly resolved dependencies.
 */
package app.belvibex.router;

import com.rentania.mpuzzle.android.PuzzleFactory;
import com.rentania.mpuzzle.android.game.fragments.daily.DailyUnlockRepository;
import com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.BelviBexDialogView;
import com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.BelviBexPresenter;
import com.rentania.mpuzzle.database.PackagesRepository;

import app.drabera.SignedDataStore;
import app.imagedownload.PackDownloader;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provider of BelviBexPresenter; one of its inputs is the BelviBexDialogView from
 * BelviBexDialogViewFactory.
 */
public final class BelviBexPresenterFactory implements Provider<BelviBexPresenter> {
  /**
   * The module whose createPresenter does the building.
   */
  private final BelviBexDialogFactory module;

  /**
   * Supplies the BelviBexDialogView, the first argument of createPresenter.
   */
  private final Provider<BelviBexDialogView> belviBexProvider;

  /**
   * Supplies the PuzzleFactory, despite the name.
   */
  private final Provider<PuzzleFactory> resultsProvider;

  /**
   * Supplies the DailyUnlockRepository.
   */
  private final Provider<DailyUnlockRepository> dailyProvider;

  /**
   * Supplies the PackagesRepository that is passed as database.
   */
  private final Provider<PackagesRepository> databaseProvider;

  private final Provider<PackDownloader> statisticsProvider;

  private final Provider<SignedDataStore> productsProvider;

  /**
   * Plain field assignment; no provider is checked for null here, so a null provider surfaces only
   * at get().
   */
  public BelviBexPresenterFactory(BelviBexDialogFactory module,
      Provider<BelviBexDialogView> belviBexProvider, Provider<PuzzleFactory> resultsProvider,
      Provider<DailyUnlockRepository> dailyProvider, Provider<PackagesRepository> databaseProvider,
      Provider<PackDownloader> statisticsProvider, Provider<SignedDataStore> productsProvider) {
    this.module = module;
    this.belviBexProvider = belviBexProvider;
    this.resultsProvider = resultsProvider;
    this.dailyProvider = dailyProvider;
    this.databaseProvider = databaseProvider;
    this.statisticsProvider = statisticsProvider;
    this.productsProvider = productsProvider;
  }

  /**
   * Only stores the providers; no dependency is resolved until get().
   */
  public static BelviBexPresenterFactory create(BelviBexDialogFactory module,
      Provider<BelviBexDialogView> belviBexProvider, Provider<PuzzleFactory> resultsProvider,
      Provider<DailyUnlockRepository> dailyProvider, Provider<PackagesRepository> databaseProvider,
      Provider<PackDownloader> statisticsProvider, Provider<SignedDataStore> productsProvider) {
    return new BelviBexPresenterFactory(module, belviBexProvider, resultsProvider, dailyProvider, databaseProvider, statisticsProvider, productsProvider);
  }

  /**
   * requireProvided rejects a null presenter; parameter order must match createPresenter exactly
   * since several inputs are distinct types passed positionally.
   */
  public static BelviBexPresenter providePresenter(BelviBexDialogFactory instance,
      BelviBexDialogView belviBexDialogPresenter, PuzzleFactory puzzleFactory,
      DailyUnlockRepository dailyUnlockRepository, PackagesRepository database,
      PackDownloader statistics, SignedDataStore products) {
    // checkNotNullFromProvides throws a NullPointerException for a null presenter and passes any
    // other through.
    return Preconditions.checkNotNullFromProvides(instance.createPresenter(belviBexDialogPresenter, puzzleFactory, dailyUnlockRepository, database, statistics, products));
  }

  @Override
  public BelviBexPresenter get() {
    // Field names do not match the types they provide (statisticsProvider gives a PackDownloader,
    // productsProvider a SignedDataStore); this order follows providePresenter's parameters.
    return providePresenter(module, belviBexProvider.get(), resultsProvider.get(), dailyProvider.get(), databaseProvider.get(), statisticsProvider.get(), productsProvider.get());
  }
}
