/*
 * Adapts MainActivityModule.provideDailyPackManager to a javax.inject.Provider of
 * DailyPackManager: each get() resolves a PackagesRepository and a DownloadImagesQueue and routes
 * them through the static provide, which callers already holding both values can call directly.
 */
package app.di3;

import com.rentania.mpuzzle.android.game.fragments.daily.DailyPackManager;
import com.rentania.mpuzzle.android.market.downloader.images.DownloadImagesQueue;
import com.rentania.mpuzzle.database.PackagesRepository;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Supplies a DailyPackManager built by module.provideDailyPackManager from the repository and
 * image download queue.
 */
public final class DailyPackManagerFactory implements Provider<DailyPackManager> {
  private final MainActivityModule module;

  /**
   * Resolved only inside get(), never at construction.
   */
  private final Provider<PackagesRepository> databaseProvider;

  /**
   * Supplies the download queue that is passed second to the module.
   */
  private final Provider<DownloadImagesQueue> imagesProvider;

  public DailyPackManagerFactory(MainActivityModule module,
      Provider<PackagesRepository> databaseProvider,
      Provider<DownloadImagesQueue> imagesProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.imagesProvider = imagesProvider;
  }

  /**
   * Same effect as the constructor. No instance is cached, so each factory rebuilds the manager on
   * every get().
   */
  public static DailyPackManagerFactory create(MainActivityModule module,
      Provider<PackagesRepository> databaseProvider,
      Provider<DownloadImagesQueue> imagesProvider) {
    return new DailyPackManagerFactory(module, databaseProvider, imagesProvider);
  }

  /**
   * Parameter order mirrors provideDailyPackManager: repository first, then the download queue.
   */
  public static DailyPackManager provide(MainActivityModule module,
      PackagesRepository packagesRepository, DownloadImagesQueue downloadImagesQueue) {
    // A null manager from the module becomes a NullPointerException here, so get() never returns
    // null.
    return Preconditions.checkNotNullFromProvides(module.provideDailyPackManager(packagesRepository, downloadImagesQueue));
  }

  @Override
  public DailyPackManager get() {
    // Arguments are evaluated left to right, so the repository provider runs before the image
    // queue provider on each call.
    return provide(module, databaseProvider.get(), imagesProvider.get());
  }
}
