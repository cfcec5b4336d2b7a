/*
 * Adapts AppModule.provideDownloadEvents to javax.inject.Provider, so a component can get
 * DownloadEvents either through get() or through the static helper without holding a factory.
 */
package app.di2;

import app.download.DownloadEvents;

/**
 * Factory for DownloadEvents, built from the module alone.
 */
public final class DownloadEventsFactory implements javax.inject.Provider<DownloadEvents> {
  private final AppModule module;

  public DownloadEventsFactory(AppModule module) {
    this.module = module;
  }

  public static DownloadEventsFactory create(AppModule module) {
    return new DownloadEventsFactory(module);
  }

  /**
   * A null from the module makes checkNotNullFromProvides throw NullPointerException rather than
   * return it.
   */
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
