package app.di3;

import com.rentania.mpuzzle.android.game.fragments.packageselector.AdPopupsPolicy;
import com.rentania.mpuzzle.database.PackagesRepository;

/**
 * Builds an AdPopupsPolicy from the module, taking the repository from the supplied source each
 * time.
 */
public final class PackageSelectorFactory implements kn.a_2<AdPopupsPolicy> {
  private final MainActivityModule module;

  private final kn.a_2<PackagesRepository> databaseProvider;

  public PackageSelectorFactory(MainActivityModule module, kn.a_2<PackagesRepository> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  public static PackageSelectorFactory create(MainActivityModule module, kn.a_2<PackagesRepository> databaseProvider) {
    return new PackageSelectorFactory(module, databaseProvider);
  }

  /**
   * Static form for callers that already hold a PackagesRepository.
   */
  public static AdPopupsPolicy providePackageSelector(MainActivityModule module, PackagesRepository database) {
    return xm.b_2.e(module.provideSelectorDataSource(database));
  }

  @Override
  public AdPopupsPolicy get() {
    // Reads the repository and calls the module again on every call, so each get() yields a
    // freshly built policy.
    return providePackageSelector(module, databaseProvider.get());
  }
}
