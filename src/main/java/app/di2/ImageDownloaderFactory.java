package app.di2;

import app.daily.CloudDownloader;
import com.rentania.mpuzzle.android.market.downloader.images.DownloadImagesQueue;
import com.rentania.mpuzzle.database.PackagesRepository;

/**
 * Factory for DownloadImagesQueue. It depends on CloudDownloader and the packages repository.
 */
public final class ImageDownloaderFactory implements kn.a_2<DownloadImagesQueue> {
  private final AppModule module;

  private final kn.a_2<CloudDownloader> cloudDownloader;

  private final kn.a_2<PackagesRepository> database;

  public ImageDownloaderFactory(
      AppModule module,
      kn.a_2<CloudDownloader> cloudDownloader,
      kn.a_2<PackagesRepository> database) {
    this.module = module;
    this.cloudDownloader = cloudDownloader;
    this.database = database;
  }

  public static ImageDownloaderFactory create(
      AppModule module,
      kn.a_2<CloudDownloader> cloudDownloader,
      kn.a_2<PackagesRepository> database) {
    return new ImageDownloaderFactory(module, cloudDownloader, database);
  }

  /**
   * The cloud downloader comes before the repository, matching the parameter order of
   * AppModule.provideImageDownloader.
   */
  public static DownloadImagesQueue provideImageDownloader(
      AppModule instance, CloudDownloader cloudDownloader, PackagesRepository database) {
    return xm.b_2.e(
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
