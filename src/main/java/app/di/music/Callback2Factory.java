/*
 * Exposes a music-loading callback of type Callback2<Void> as an injectable Provider. get()
 * resolves the MusicRepository and SoundController and hands them to the static provideMusicTask.
 * That method calls create on the MusicLoaderFactory instance and throws a NullPointerException if
 * it returns null.
 */
package app.di.music;

import loader.Callback2;

import dagger.internal.Preconditions;

import com.rentania.mpuzzle.android.sound.SoundController;
import com.rentania.utils.music.MusicRepository;

import javax.inject.Provider;

/**
 * Provider for the music task callback built by MusicLoaderFactory.
 */
public final class Callback2Factory implements Provider<Callback2<Void>> {
  /**
   * Despite its name, MusicLoaderFactory fills the module role here: its create method builds the
   * callback.
   */
  private final MusicLoaderFactory module;
  private final Provider<MusicRepository> musicManager;
  private final Provider<SoundController> soundManager;

  public Callback2Factory(MusicLoaderFactory module,
      Provider<MusicRepository> musicManager,
      Provider<SoundController> soundManager) {
    this.module = module;
    this.musicManager = musicManager;
    this.soundManager = soundManager;
  }

  /**
   * Each call resolves the repository and sound controller again and asks the module for a new
   * task.
   */
  @Override
  public Callback2<Void> get() {
    return provideMusicTask(module, musicManager.get(), soundManager.get());
  }

  /**
   * Named createProvider rather than create, unlike the other factories, but it still only wraps
   * the constructor.
   */
  public static Callback2Factory createProvider(MusicLoaderFactory module,
      Provider<MusicRepository> musicManager,
      Provider<SoundController> soundManager) {
    return new Callback2Factory(module, musicManager, soundManager);
  }

  /**
   * checkProvided guards against a null result from the module.
   */
  public static Callback2<Void> provideMusicTask(MusicLoaderFactory instance,
      MusicRepository musicManager, SoundController soundManager) {
    return Preconditions.checkNotNullFromProvides(instance.create(musicManager, soundManager));
  }
}
