/*
 * Builds a PurchaseManager through the module's provideDownloader from a DataController, a
 * PackagesRepository and a SignedDataStore, each pulled from its own provider when get() runs. The
 * static provideDownloader takes values that are already resolved, so a caller holding instances
 * can skip the providers. Both paths pass the result through Dagger's null check.
 */
package app.di2;

import app.drabera.SignedDataStore;
import data.DataController;
import com.rentania.mpuzzle.android.market.downloader.PurchaseManager;
import com.rentania.mpuzzle.database.PackagesRepository;

public final class DownloaderFactory implements javax.inject.Provider<PurchaseManager> {
  private final AppModule module;

  private final javax.inject.Provider<DataController> gallery;

  private final javax.inject.Provider<PackagesRepository> database;

  private final javax.inject.Provider<SignedDataStore> shop;

  public DownloaderFactory(
      AppModule module,
      javax.inject.Provider<DataController> gallery,
      javax.inject.Provider<PackagesRepository> database,
      javax.inject.Provider<SignedDataStore> shop) {
    this.module = module;
    this.gallery = gallery;
    this.database = database;
    this.shop = shop;
  }

  public static DownloaderFactory create(
      AppModule module,
      javax.inject.Provider<DataController> gallery,
      javax.inject.Provider<PackagesRepository> database,
      javax.inject.Provider<SignedDataStore> shop) {
    return new DownloaderFactory(module, gallery, database, shop);
  }

  public static PurchaseManager provideDownloader(
      AppModule instance, DataController gallery, PackagesRepository database,
      SignedDataStore shop) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(
        instance.provideDownloader(gallery, database, shop));
  }

  @Override
  public PurchaseManager get() {
    // Arguments are evaluated left to right, so gallery is resolved before database and shop, and
    // each get() asks all three providers again.
    return provideDownloader(module, gallery.get(), database.get(), shop.get());
  }
}
