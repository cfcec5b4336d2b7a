/*
 * Builds a PlayTimeTracker by passing a ZenvaRioPrefs and a ZenvaRioLogger to
 * ZenvaRioFactory.createZenvaRioTracker. get resolves both providers on each call and delegates to
 * the static provide. provide runs the result through Preconditions.checkNotNullFromProvides.
 */
package app.di.providers2;

import zenvario.ZenvaRioLogger;
import zenvario.ZenvaRioPrefs;

import app.playtime.PlayTimeTracker;

/**
 * Supplies the play-time tracker, which needs the anti-addiction prefs and the logger.
 */
public final class PlayTimeTrackerFactory implements javax.inject.Provider<PlayTimeTracker> {
  private final ZenvaRioFactory component;

  /**
   * Supplies the ZenvaRioPrefs handed to the tracker.
   */
  private final javax.inject.Provider<ZenvaRioPrefs> hostProvider;

  /**
   * Supplies the ZenvaRioLogger handed to the tracker.
   */
  private final javax.inject.Provider<ZenvaRioLogger> configProvider;

  public PlayTimeTrackerFactory(ZenvaRioFactory component,
      javax.inject.Provider<ZenvaRioPrefs> hostProvider,
      javax.inject.Provider<ZenvaRioLogger> configProvider) {
    this.component = component;
    this.hostProvider = hostProvider;
    this.configProvider = configProvider;
  }

  public static PlayTimeTrackerFactory create(ZenvaRioFactory component,
      javax.inject.Provider<ZenvaRioPrefs> hostProvider,
      javax.inject.Provider<ZenvaRioLogger> configProvider) {
    return new PlayTimeTrackerFactory(component, hostProvider, configProvider);
  }

  /**
   * Prefs come first and the logger second, matching the component's playTimeTracker signature.
   */
  public static PlayTimeTracker provide(ZenvaRioFactory component, ZenvaRioPrefs host,
      ZenvaRioLogger config) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(component.createZenvaRioTracker(host, config));
  }

  @Override
  public PlayTimeTracker get() {
    // Prefs are resolved before the logger. If the prefs provider throws, the logger is never
    // requested and no tracker is built.
    return provide(component, hostProvider.get(), configProvider.get());
  }
}
