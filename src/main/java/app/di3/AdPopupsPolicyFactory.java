/*
 * Adapts MainActivityModule.provideSelectorDataSource into a javax.inject.Provider of
 * AdPopupsPolicy: get() pulls a PackagesRepository from the stored source and hands it to the
 * static providePackageSelector, which calls the module and rejects a null result.
 */
package app.di3;

import com.rentania.mpuzzle.android.game.fragments.packageselector.AdPopupsPolicy;
import com.rentania.mpuzzle.database.PackagesRepository;

/**
 * Builds an AdPopupsPolicy from the module, taking the repository from the supplied source each
 * time.
 */
public final class AdPopupsPolicyFactory implements javax.inject.Provider<AdPopupsPolicy> {
  private final MainActivityModule module;

  /**
   * Held as a source rather than a repository, so the lookup is deferred until get() runs.
   */
  private final javax.inject.Provider<PackagesRepository> databaseProvider;

  public AdPopupsPolicyFactory(MainActivityModule module, javax.inject.Provider<PackagesRepository> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  public static AdPopupsPolicyFactory create(MainActivityModule module, javax.inject.Provider<PackagesRepository> databaseProvider) {
    return new AdPopupsPolicyFactory(module, databaseProvider);
  }

  /**
   * Static form for callers that already hold a PackagesRepository.
   */
  public static AdPopupsPolicy providePackageSelector(MainActivityModule module, PackagesRepository database) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // callers never receive null from this method.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideSelectorDataSource(database));
  }

  @Override
  public AdPopupsPolicy get() {
    // Reads the repository and calls the module again on every call, so each get() yields a
    // freshly built policy.
    return providePackageSelector(module, databaseProvider.get());
  }
}
