/*
 * Produces AnalyticsStorage from the module, feeding it the PackagesRepository drawn from the held
 * provider on each get(). The static provideAnalyticsStorage does the same with a repository that
 * is already resolved.
 */
package app.di2;

import analytics.AnalyticsStorage;
import com.rentania.mpuzzle.database.PackagesRepository;

public final class RewardFactory implements javax.inject.Provider<AnalyticsStorage> {
  private final AppModule module;

  private final javax.inject.Provider<PackagesRepository> database;

  public RewardFactory(AppModule module, javax.inject.Provider<PackagesRepository> database) {
    this.module = module;
    this.database = database;
  }

  public static RewardFactory create(AppModule module, javax.inject.Provider<PackagesRepository> database) {
    return new RewardFactory(module, database);
  }

  /**
   * A null from the module throws NullPointerException rather than reaching the caller.
   */
  public static AnalyticsStorage provideAnalyticsStorage(AppModule instance, PackagesRepository database) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(
        instance.provideAnalyticsStorage(database));
  }

  @Override
  public AnalyticsStorage get() {
    return provideAnalyticsStorage(module, database.get());
  }
}
