/*
 * Turns a PackagesRepository provider into CloudDownloader instances through
 * AppModule.provideCloudDownloader, and a null result raises NullPointerException. The app
 * component wraps this factory in DoubleCheck and passes it the cached repository provider, so one
 * downloader is built and then shared with the image download queue.
 */
package app.di2;

import app.daily.CloudDownloader;
import com.rentania.mpuzzle.database.PackagesRepository;

/**
 * Factory for CloudDownloader, built from the packages repository.
 */
public final class CloudDownloaderFactory implements javax.inject.Provider<CloudDownloader> {
  private final AppModule module;

  /**
   * Stored unresolved so that the repository is created only when get() first runs.
   */
  private final javax.inject.Provider<PackagesRepository> database;

  public CloudDownloaderFactory(AppModule module, javax.inject.Provider<PackagesRepository> database) {
    this.module = module;
    this.database = database;
  }

  public static CloudDownloaderFactory create(AppModule module, javax.inject.Provider<PackagesRepository> database) {
    return new CloudDownloaderFactory(module, database);
  }

  /**
   * The repository is passed unchanged to AppModule.provideCloudDownloader.
   */
  public static CloudDownloader provideCloudDownloader(
      AppModule instance, PackagesRepository database) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(
        instance.provideCloudDownloader(database));
  }

  /**
   * The repository provider is resolved on every call, and this class stores no downloader.
   */
  @Override
  public CloudDownloader get() {
    return provideCloudDownloader(module, database.get());
  }
}
