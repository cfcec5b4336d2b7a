package app.di2;

import skin.SkinRepository;

/**
 * Factory for SkinRepository, built from the module alone. The class name does not match the type
 * it produces.
 */
public final class PuzzleRepositoryFactory implements javax.inject.Provider<SkinRepository> {
  private final AppModule module;

  public PuzzleRepositoryFactory(AppModule module) {
    this.module = module;
  }

  public static PuzzleRepositoryFactory create(AppModule module) {
    return new PuzzleRepositoryFactory(module);
  }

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
