/*
 * Adapts AppModule.provideStatsManager to javax.inject.Provider, offering the StatsManager through
 * get() or through a static call that needs only the module.
 */
package app.di2;

import com.rentania.mpuzzle.android.user.stats.StatsManager;

/**
 * Factory for StatsManager, built from the module alone.
 */
public final class StatsManagerFactory implements javax.inject.Provider<StatsManager> {
  private final AppModule module;

  public StatsManagerFactory(AppModule module) {
    this.module = module;
  }

  public static StatsManagerFactory create(AppModule module) {
    return new StatsManagerFactory(module);
  }

  /**
   * Returns the module's StatsManager unless it is null, in which case checkNotNullFromProvides
   * throws NullPointerException.
   */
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
