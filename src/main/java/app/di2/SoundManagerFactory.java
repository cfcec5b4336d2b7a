package app.di2;

import com.rentania.mpuzzle.android.sound.SoundController;

/**
 * Factory for SoundController, built from the module alone. The class name does not match the type
 * it produces.
 */
public final class SoundManagerFactory implements javax.inject.Provider<SoundController> {
  private final AppModule module;

  public SoundManagerFactory(AppModule module) {
    this.module = module;
  }

  public static SoundManagerFactory create(AppModule module) {
    return new SoundManagerFactory(module);
  }

  public static SoundController provideSoundManager(AppModule instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(
        instance.provideSoundManager());
  }

  /**
   * Each call goes back to the module. This factory caches nothing.
   */
  @Override
  public SoundController get() {
    return provideSoundManager(module);
  }
}
