/*
 * Exposes AppModule.provideSkinRepository as a javax.inject.Provider and as a static helper for
 * callers that only hold the module.
 */
package app.di2;

import skin.SkinRepository;

/**
 * Factory for SkinRepository, built from the module alone.
 */
public final class SkinRepositoryFactory implements javax.inject.Provider<SkinRepository> {
  private final AppModule module;

  public SkinRepositoryFactory(AppModule module) {
    this.module = module;
  }

  public static SkinRepositoryFactory create(AppModule module) {
    return new SkinRepositoryFactory(module);
  }

  /**
   * The module's repository passes through checkNotNullFromProvides, which throws
   * NullPointerException if it is null.
   */
  public static SkinRepository provideSkinRepository(AppModule instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(
        instance.provideSkinRepository());
  }

  /**
   * Each call asks the module again. No instance is held here.
   */
  @Override
  public SkinRepository get() {
    return provideSkinRepository(module);
  }
}
