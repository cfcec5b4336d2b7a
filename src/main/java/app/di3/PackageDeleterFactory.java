/*
 * Builds a PackageDeleter by resolving a PackagesRepository and handing it to
 * MainActivityModule.providePackageDeleter. get only resolves the repository provider and then
 * reuses the static provide, so the provider path and the direct path run the same module call and
 * null check.
 */
package app.di3;

import com.rentania.mpuzzle.android.game.fragments.packageselector.PackageDeleter;
import com.rentania.mpuzzle.database.PackagesRepository;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Supplies a PackageDeleter by passing a PackagesRepository to module.providePackageDeleter; this
 * class keeps no cached instance.
 */
public final class PackageDeleterFactory implements Provider<PackageDeleter> {
  private final MainActivityModule module;

  private final Provider<PackagesRepository> databaseProvider;

  public PackageDeleterFactory(MainActivityModule module,
      Provider<PackagesRepository> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  /**
   * Passes its arguments to the constructor unchanged, and nulls among them are not caught until
   * get.
   */
  public static PackageDeleterFactory create(MainActivityModule module,
      Provider<PackagesRepository> databaseProvider) {
    return new PackageDeleterFactory(module, databaseProvider);
  }

  /**
   * Static so callers holding a repository can build the deleter without a provider.
   */
  public static PackageDeleter provide(MainActivityModule module,
      PackagesRepository packagesRepository) {
    // A null deleter from the module raises NullPointerException here, so get never returns null.
    return Preconditions.checkNotNullFromProvides(module.providePackageDeleter(packagesRepository));
  }

  @Override
  public PackageDeleter get() {
    // The repository provider is queried on every get(), not once at construction.
    return provide(module, databaseProvider.get());
  }
}
