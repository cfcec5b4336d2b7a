/*
 * Builds the ZenvaRioManager through ZenvaRioFactory.createZenvaRioController from prefs, a
 * warnings provider, a PlayTimeTracker and a logger. get resolves the four providers in that order
 * and calls the static provide. provide forwards them positionally and checks the result with
 * Preconditions.checkNotNullFromProvides. Apart from the component and providers, the factory
 * keeps no state between calls.
 */
package app.di.providers2;

import zenvario.ZenvaRioLogger;
import zenvario.ZenvaRioManager;
import zenvario.ZenvaRioPrefs;

import app.zenvario.ZenvaRioWarningsProvider;
import app.playtime.PlayTimeTracker;

/**
 * Builds the anti-addiction manager from prefs, warnings, play-time tracker and logger, pulled
 * from their own providers on each get().
 */
public final class ZenvaRioManagerFactory implements javax.inject.Provider<ZenvaRioManager> {
  private final ZenvaRioFactory component;

  private final javax.inject.Provider<ZenvaRioPrefs> hostProvider;

  /**
   * Supplies the ZenvaRioWarningsProvider, the second argument of provide.
   */
  private final javax.inject.Provider<ZenvaRioWarningsProvider> storageProvider;

  /**
   * Supplies the PlayTimeTracker, the third argument of provide.
   */
  private final javax.inject.Provider<PlayTimeTracker> cacheProvider;

  /**
   * Supplies the ZenvaRioLogger, the last argument of provide.
   */
  private final javax.inject.Provider<ZenvaRioLogger> configProvider;

  public ZenvaRioManagerFactory(
      ZenvaRioFactory component,
      javax.inject.Provider<ZenvaRioPrefs> hostProvider,
      javax.inject.Provider<ZenvaRioWarningsProvider> storageProvider,
      javax.inject.Provider<PlayTimeTracker> cacheProvider,
      javax.inject.Provider<ZenvaRioLogger> configProvider) {
    this.component = component;
    this.hostProvider = hostProvider;
    this.storageProvider = storageProvider;
    this.cacheProvider = cacheProvider;
    this.configProvider = configProvider;
  }

  /**
   * Same as the constructor; the providers are stored without being called.
   */
  public static ZenvaRioManagerFactory create(
      ZenvaRioFactory component,
      javax.inject.Provider<ZenvaRioPrefs> hostProvider,
      javax.inject.Provider<ZenvaRioWarningsProvider> storageProvider,
      javax.inject.Provider<PlayTimeTracker> cacheProvider,
      javax.inject.Provider<ZenvaRioLogger> configProvider) {
    return new ZenvaRioManagerFactory(component, hostProvider, storageProvider, cacheProvider, configProvider);
  }

  /**
   * The argument order here must match the component's zenvaRioManager parameters, since
   * prefs, warnings, tracker and logger are passed through positionally.
   */
  public static ZenvaRioManager provide(
      ZenvaRioFactory component,
      ZenvaRioPrefs host,
      ZenvaRioWarningsProvider storage,
      PlayTimeTracker cache,
      ZenvaRioLogger config) {
    // A null controller from the component becomes a NullPointerException here. The four inputs
    // themselves are not checked by this method.
    return dagger.internal.Preconditions.checkNotNullFromProvides(component.createZenvaRioController(host, storage, cache, config));
  }

  @Override
  public ZenvaRioManager get() {
    // All four dependency providers are resolved on every call, so a non-scoped provider yields
    // fresh instances each time.
    return provide(component, hostProvider.get(), storageProvider.get(), cacheProvider.get(), configProvider.get());
  }
}
