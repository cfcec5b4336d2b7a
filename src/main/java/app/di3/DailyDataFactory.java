/*
 * Builds a DailyUnlockRepository by taking a PackagesRepository from the stored provider and
 * handing it to the module's provideDailyRepository. The static provide does the same step for a
 * caller that already holds the repository.
 */
package app.di3;

import com.rentania.mpuzzle.android.game.fragments.daily.DailyUnlockRepository;
import com.rentania.mpuzzle.database.PackagesRepository;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class DailyDataFactory implements Provider<DailyUnlockRepository> {
  private final MainActivityModule module;

  private final Provider<PackagesRepository> databaseProvider;

  public DailyDataFactory(MainActivityModule module,
      Provider<PackagesRepository> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  public static DailyDataFactory create(MainActivityModule module,
      Provider<PackagesRepository> databaseProvider) {
    return new DailyDataFactory(module, databaseProvider);
  }

  public static DailyUnlockRepository provide(MainActivityModule module,
      PackagesRepository packagesRepository) {
    // Dagger's check throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(module.provideDailyRepository(packagesRepository));
  }

  @Override
  public DailyUnlockRepository get() {
    // The provider is queried on every get call rather than once at construction.
    return provide(module, databaseProvider.get());
  }
}
