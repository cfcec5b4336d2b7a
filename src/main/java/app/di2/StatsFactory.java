package app.di2;

import com.rentania.mpuzzle.android.user.stats.StatsManager;

/**
 * Factory for StatsManager, built from the module alone.
 */
public final class StatsFactory implements javax.inject.Provider<StatsManager> {
  private final AppModule module;

  public StatsFactory(AppModule module) {
    this.module = module;
  }

  public static StatsFactory create(AppModule module) {
    return new StatsFactory(module);
  }

  public static StatsManager provideStatsManager(AppModule instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(
        instance.provideStatsManager());
  }

  /**
   * Each call asks the module again. This factory caches nothing.
   */
  @Override
  public StatsManager get() {
    return provideStatsManager(module);
  }
}
