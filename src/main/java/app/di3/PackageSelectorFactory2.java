package app.di3;

import com.rentania.mpuzzle.android.game.fragments.packageselector.PackageDeleter;
import com.rentania.mpuzzle.database.PackagesRepository;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Supplies a PackageDeleter by passing a PackagesRepository to module.provideSelectorSource; this
 * class keeps no cached instance.
 */
public final class PackageSelectorFactory2 implements Provider<PackageDeleter> {
  private final MainActivityModule module;

  private final Provider<PackagesRepository> databaseProvider;

  public PackageSelectorFactory2(MainActivityModule module,
      Provider<PackagesRepository> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  public static PackageSelectorFactory2 create(MainActivityModule module,
      Provider<PackagesRepository> databaseProvider) {
    return new PackageSelectorFactory2(module, databaseProvider);
  }

  /**
   * Static so callers holding a repository can build the deleter without a provider.
   */
  public static PackageDeleter provide(MainActivityModule module,
      PackagesRepository packagesRepository) {
    return Preconditions.checkNotNullFromProvides(module.provideSelectorSource(packagesRepository));
  }

  @Override
  public PackageDeleter get() {
    // The repository provider is queried on every get(), not once at construction.
    return provide(module, databaseProvider.get());
  }
}
