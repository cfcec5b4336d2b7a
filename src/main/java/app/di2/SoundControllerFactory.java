/*
 * Exposes the SoundController built by AppModule.provideSoundManager through javax.inject.Provider
 * and a static helper.
 */
package app.di2;

import com.rentania.mpuzzle.android.sound.SoundController;

/**
 * Factory for SoundController, built from the module alone.
 */
public final class SoundControllerFactory implements javax.inject.Provider<SoundController> {
  private final AppModule module;

  public SoundControllerFactory(AppModule module) {
    this.module = module;
  }

  public static SoundControllerFactory create(AppModule module) {
    return new SoundControllerFactory(module);
  }

  /**
   * The helper and the module method both use the name provideSoundManager while the type is
   * SoundController. A null result throws NullPointerException in checkNotNullFromProvides.
   */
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
