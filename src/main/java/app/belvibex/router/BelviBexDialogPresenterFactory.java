package app.belvibex.router;

import com.rentania.mpuzzle.android.PuzzleFactory;
import com.rentania.mpuzzle.android.game.fragments.daily.DailyUnlockRepository;
import com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.BasePresenter;
import com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.BelviBexPresenter;
import com.rentania.mpuzzle.database.PackagesRepository;

import app.drabera.SignedDataStore;
import app.imagedownload.PackDownloader;
import checks.ProvidesChecks;
import di.DependencyProvider;

/**
 * Provider of BelviBexPresenter; one of its inputs is the BasePresenter from
 * BelviBexDialogFactory2.
 */
public final class BelviBexDialogPresenterFactory implements DependencyProvider<BelviBexPresenter> {
  private final BelviBexDialogFactory module;

  private final DependencyProvider<BasePresenter> belviBexProvider;

  private final DependencyProvider<PuzzleFactory> resultsProvider;

  private final DependencyProvider<DailyUnlockRepository> dailyProvider;

  private final DependencyProvider<PackagesRepository> databaseProvider;

  private final DependencyProvider<PackDownloader> statisticsProvider;

  private final DependencyProvider<SignedDataStore> productsProvider;

  public BelviBexDialogPresenterFactory(BelviBexDialogFactory module,
      DependencyProvider<BasePresenter> belviBexProvider, DependencyProvider<PuzzleFactory> resultsProvider,
      DependencyProvider<DailyUnlockRepository> dailyProvider, DependencyProvider<PackagesRepository> databaseProvider,
      DependencyProvider<PackDownloader> statisticsProvider, DependencyProvider<SignedDataStore> productsProvider) {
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
  public static BelviBexDialogPresenterFactory create(BelviBexDialogFactory module,
      DependencyProvider<BasePresenter> belviBexProvider, DependencyProvider<PuzzleFactory> resultsProvider,
      DependencyProvider<DailyUnlockRepository> dailyProvider, DependencyProvider<PackagesRepository> databaseProvider,
      DependencyProvider<PackDownloader> statisticsProvider, DependencyProvider<SignedDataStore> productsProvider) {
    return new BelviBexDialogPresenterFactory(module, belviBexProvider, resultsProvider, dailyProvider, databaseProvider, statisticsProvider, productsProvider);
  }

  /**
   * requireProvided rejects a null presenter; parameter order must match createPresenter exactly
   * since several inputs are distinct types passed positionally.
   */
  public static BelviBexPresenter providePresenter(BelviBexDialogFactory instance,
      BasePresenter belviBexDialogPresenter, PuzzleFactory puzzleFactory,
      DailyUnlockRepository dailyUnlockRepository, PackagesRepository database,
      PackDownloader statistics, SignedDataStore products) {
    return ProvidesChecks.requireProvided(instance.createPresenter(belviBexDialogPresenter, puzzleFactory, dailyUnlockRepository, database, statistics, products));
  }

  @Override
  public BelviBexPresenter get() {
    // Field names do not match the types they provide (statisticsProvider gives a PackDownloader,
    // productsProvider a SignedDataStore); this order follows providePresenter's parameters.
    return providePresenter(module, belviBexProvider.get(), resultsProvider.get(), dailyProvider.get(), databaseProvider.get(), statisticsProvider.get(), productsProvider.get());
  }
}
