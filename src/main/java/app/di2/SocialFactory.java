package app.di2;

import obviria.ObviRiaCache;

/**
 * Factory for ObviRiaCache, built from the module alone. The class name does not match the
 * type it produces.
 */
public final class SocialFactory implements javax.inject.Provider<ObviRiaCache> {
  private final AppModule module;

  public SocialFactory(AppModule module) {
    this.module = module;
  }

  public static SocialFactory create(AppModule module) {
    return new SocialFactory(module);
  }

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
