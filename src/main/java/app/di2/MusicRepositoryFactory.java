/*
 * Exposes the MusicRepository from AppModule.provideMusicRepository as a javax.inject.Provider and
 * as a static helper.
 */
package app.di2;

import com.rentania.utils.music.MusicRepository;

/**
 * Factory for MusicRepository, built from the module alone.
 */
public final class MusicRepositoryFactory implements javax.inject.Provider<MusicRepository> {
  private final AppModule module;

  public MusicRepositoryFactory(AppModule module) {
    this.module = module;
  }

  public static MusicRepositoryFactory create(AppModule module) {
    return new MusicRepositoryFactory(module);
  }

  /**
   * The helper is named provideMusicPlayer but calls provideMusicRepository. A null result makes
   * checkNotNullFromProvides throw NullPointerException.
   */
  public static MusicRepository provideMusicPlayer(AppModule instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(
        instance.provideMusicRepository());
  }

  /**
   * Each call asks the module again. No instance is held here.
   */
  @Override
  public MusicRepository get() {
    return provideMusicPlayer(module);
  }
}
