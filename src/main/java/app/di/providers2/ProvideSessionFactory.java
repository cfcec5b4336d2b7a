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
public final class ProvideSessionFactory implements kn.a_2<ZenvaRioManager> {
  private final AppComponent component;

  private final kn.a_2<ZenvaRioPrefs> hostProvider;

  private final kn.a_2<ZenvaRioWarningsProvider> storageProvider;

  private final kn.a_2<PlayTimeTracker> cacheProvider;

  private final kn.a_2<ZenvaRioLogger> configProvider;

  public ProvideSessionFactory(
      AppComponent component,
      kn.a_2<ZenvaRioPrefs> hostProvider,
      kn.a_2<ZenvaRioWarningsProvider> storageProvider,
      kn.a_2<PlayTimeTracker> cacheProvider,
      kn.a_2<ZenvaRioLogger> configProvider) {
    this.component = component;
    this.hostProvider = hostProvider;
    this.storageProvider = storageProvider;
    this.cacheProvider = cacheProvider;
    this.configProvider = configProvider;
  }

  public static ProvideSessionFactory create(
      AppComponent component,
      kn.a_2<ZenvaRioPrefs> hostProvider,
      kn.a_2<ZenvaRioWarningsProvider> storageProvider,
      kn.a_2<PlayTimeTracker> cacheProvider,
      kn.a_2<ZenvaRioLogger> configProvider) {
    return new ProvideSessionFactory(component, hostProvider, storageProvider, cacheProvider, configProvider);
  }

  /**
   * The argument order here must match the component's zenvaRioManager parameters, since
   * prefs, warnings, tracker and logger are passed through positionally.
   */
  public static ZenvaRioManager provide(
      AppComponent component,
      ZenvaRioPrefs host,
      ZenvaRioWarningsProvider storage,
      PlayTimeTracker cache,
      ZenvaRioLogger config) {
    return xm.b_2.e(component.zenvaRioManager(host, storage, cache, config));
  }

  @Override
  public ZenvaRioManager get() {
    // All four dependency providers are resolved on every call, so a non-scoped provider yields
    // fresh instances each time.
    return provide(component, hostProvider.get(), storageProvider.get(), cacheProvider.get(), configProvider.get());
  }
}
