/*
 * Adapts AppModule.provideObviRiaCache to javax.inject.Provider. ObviRiaRepositoryFactory in this
 * package takes an ObviRiaCache provider as input.
 */
package app.di2;

import obviria.ObviRiaCache;

/**
 * Factory for ObviRiaCache, built from the module alone.
 */
public final class ObviRiaCacheFactory implements javax.inject.Provider<ObviRiaCache> {
  private final AppModule module;

  public ObviRiaCacheFactory(AppModule module) {
    this.module = module;
  }

  public static ObviRiaCacheFactory create(AppModule module) {
    return new ObviRiaCacheFactory(module);
  }

  /**
   * Returns the module's cache after checkNotNullFromProvides, which throws NullPointerException
   * on null.
   */
  public static ObviRiaCache provideObviRiaCache(AppModule instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(
        instance.provideObviRiaCache());
  }

  /**
   * Each call asks the module again. No instance is held here.
   */
  @Override
  public ObviRiaCache get() {
    return provideObviRiaCache(module);
  }
}
