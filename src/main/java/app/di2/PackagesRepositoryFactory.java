/*
 * Supplies PackagesRepository by resolving a Context and passing it to
 * AppModule.provideGameDatabase. DownloadImagesQueueFactory, MissionStorageFactory,
 * PackDownloaderFactory and PuzzleProviderFactory all take this repository type as input.
 */
package app.di2;

import android.content.Context;
import com.rentania.mpuzzle.database.PackagesRepository;

/**
 * Factory for PackagesRepository. It needs a Context provider, and several other factories in this
 * package take this repository as an input.
 */
public final class PackagesRepositoryFactory implements javax.inject.Provider<PackagesRepository> {
  private final AppModule module;

  /**
   * Kept unresolved so the factory can be built before a Context is available.
   */
  private final javax.inject.Provider<Context> context;

  public PackagesRepositoryFactory(AppModule module, javax.inject.Provider<Context> context) {
    this.module = module;
    this.context = context;
  }

  public static PackagesRepositoryFactory create(AppModule module, javax.inject.Provider<Context> context) {
    return new PackagesRepositoryFactory(module, context);
  }

  /**
   * Named after the module method provideGameDatabase. A null repository from the module throws
   * NullPointerException in checkNotNullFromProvides.
   */
  public static PackagesRepository provideGameDatabase(AppModule instance, Context context) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(
        instance.provideGameDatabase(context));
  }

  /**
   * The Context is resolved on every call, and then the module builds the repository again.
   */
  @Override
  public PackagesRepository get() {
    return provideGameDatabase(module, context.get());
  }
}
