/*
 * Builds PackDownloader values from a ShopApiClient, a PackagesRepository and a
 * PuzzleAccessChecker through AppModule.providePackDownloader. Only references are stored at
 * construction; each input is resolved inside get(). ShopApiClientFactory and
 * PackagesRepositoryFactory in this package produce two of these input types.
 */
package app.di2;

import app.imagedownload.PackDownloader;
import com.rentania.mpuzzle.database.PackagesRepository;
import shop.ShopApiClient;
import app.user.PuzzleAccessChecker;

/**
 * Factory for PackDownloader. The field "resource" holds a PuzzleAccessChecker and "shop" holds a
 * ShopApiClient.
 */
public final class PackDownloaderFactory implements javax.inject.Provider<PackDownloader> {
  private final AppModule module;

  private final javax.inject.Provider<ShopApiClient> shop;

  private final javax.inject.Provider<PackagesRepository> database;

  private final javax.inject.Provider<PuzzleAccessChecker> resource;

  public PackDownloaderFactory(
      AppModule module,
      javax.inject.Provider<ShopApiClient> shop,
      javax.inject.Provider<PackagesRepository> database,
      javax.inject.Provider<PuzzleAccessChecker> resource) {
    this.module = module;
    this.shop = shop;
    this.database = database;
    this.resource = resource;
  }

  public static PackDownloaderFactory create(
      AppModule module,
      javax.inject.Provider<ShopApiClient> shop,
      javax.inject.Provider<PackagesRepository> database,
      javax.inject.Provider<PuzzleAccessChecker> resource) {
    return new PackDownloaderFactory(module, shop, database, resource);
  }

  /**
   * The order is shop client, repository, then access checker, which must match
   * AppModule.providePackDownloader.
   */
  public static PackDownloader providePackDownloader(
      AppModule instance, ShopApiClient shop, PackagesRepository database,
      PuzzleAccessChecker resource) {
    // Returns the module's downloader unchanged unless it is null, in which case
    // checkNotNullFromProvides throws NullPointerException.
    return dagger.internal.Preconditions.checkNotNullFromProvides(
        instance.providePackDownloader(shop, database, resource));
  }

  /**
   * Every call resolves all three providers again. This class keeps no PackDownloader.
   */
  @Override
  public PackDownloader get() {
    // Java evaluates the arguments left to right, so the shop client is resolved before the
    // repository and the access checker. If one provider throws, the later ones are not called.
    return providePackDownloader(module, shop.get(), database.get(), resource.get());
  }
}
