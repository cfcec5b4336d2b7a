package app.di2;

import app.download.DownloadEvents;

/**
 * Factory for DownloadEvents, built from the module alone. The class name does not match the type
 * it produces.
 */
public final class TimeProviderFactory implements javax.inject.Provider<DownloadEvents> {
  private final AppModule module;

  public TimeProviderFactory(AppModule module) {
    this.module = module;
  }

  public static TimeProviderFactory create(AppModule module) {
    return new TimeProviderFactory(module);
  }

  public static DownloadEvents provideDownloadEvents(AppModule instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(
        instance.provideDownloadEvents());
  }

  /**
   * Each call asks the module again. No instance is held here.
   */
  @Override
  public DownloadEvents get() {
    return provideDownloadEvents(module);
  }
}
