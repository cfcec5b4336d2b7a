package app.di2;

import skin.SkinFilesCleaner;
import skin.SkinRepository;

/**
 * This class does not implement javax.inject.Provider and is never instantiated. Its static create returns the
 * SkinFilesCleaner itself, not a factory.
 */
public final class PuzzleFactory  {
  public static SkinFilesCleaner create(AppModule module, SkinRepository skinRepository) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(
        module.provideSkinFilesCleaner(skinRepository));
  }
}
