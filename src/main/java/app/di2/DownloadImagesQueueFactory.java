/*
 * Builds DownloadImagesQueue values by resolving a CloudDownloader and a PackagesRepository from
 * their providers and passing both to AppModule.provideImageDownloader. The constructor and create
 * only store the module and the two providers. Nothing is resolved until get() runs, so the
 * providers may be wired before their own targets exist.
 */
package app.di2;

import app.daily.CloudDownloader;
import com.rentania.mpuzzle.android.market.downloader.images.DownloadImagesQueue;
import com.rentania.mpuzzle.database.PackagesRepository;

/**
 * Factory for DownloadImagesQueue. It depends on CloudDownloader and the packages repository.
 */
public final class DownloadImagesQueueFactory implements javax.inject.Provider<DownloadImagesQueue> {
  private final AppModule module;

  /**
   * Resolved once per get(). Whether repeated calls share one CloudDownloader depends on how this
   * provider was wrapped.
   */
  private final javax.inject.Provider<CloudDownloader> cloudDownloader;

  private final javax.inject.Provider<PackagesRepository> database;

  public DownloadImagesQueueFactory(
      AppModule module,
      javax.inject.Provider<CloudDownloader> cloudDownloader,
      javax.inject.Provider<PackagesRepository> database) {
    this.module = module;
    this.cloudDownloader = cloudDownloader;
    this.database = database;
  }

  public static DownloadImagesQueueFactory create(
      AppModule module,
      javax.inject.Provider<CloudDownloader> cloudDownloader,
      javax.inject.Provider<PackagesRepository> database) {
    return new DownloadImagesQueueFactory(module, cloudDownloader, database);
  }

  /**
   * The cloud downloader comes before the repository, matching the parameter order of
   * AppModule.provideImageDownloader.
   */
  public static DownloadImagesQueue provideImageDownloader(
      AppModule instance, CloudDownloader cloudDownloader, PackagesRepository database) {
    // A null queue from the module becomes a NullPointerException here instead of reaching
    // callers.
    return dagger.internal.Preconditions.checkNotNullFromProvides(
        instance.provideImageDownloader(cloudDownloader, database));
  }

  /**
   * Both providers are pulled fresh on each call. Nothing is cached here.
   */
  @Override
  public DownloadImagesQueue get() {
    return provideImageDownloader(module, cloudDownloader.get(), database.get());
  }
}
