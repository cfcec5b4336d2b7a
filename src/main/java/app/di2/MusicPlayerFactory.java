package app.di2;

import com.rentania.utils.music.MusicRepository;

/**
 * Factory for MusicRepository, built from the module alone. The class name does not match the type
 * it produces.
 */
public final class MusicPlayerFactory implements javax.inject.Provider<MusicRepository> {
  private final AppModule module;

  public MusicPlayerFactory(AppModule module) {
    this.module = module;
  }

  public static MusicPlayerFactory create(AppModule module) {
    return new MusicPlayerFactory(module);
  }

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
