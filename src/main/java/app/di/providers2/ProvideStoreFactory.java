package app.di.providers2;

import zenvario.ZenvaRioLogger;
import zenvario.ZenvaRioPrefs;

import app.playtime.PlayTimeTracker;

/**
 * Supplies the play-time tracker, which needs the anti-addiction prefs and the logger.
 */
public final class ProvideStoreFactory implements kn.a_2<PlayTimeTracker> {
  private final AppComponent component;

  private final kn.a_2<ZenvaRioPrefs> hostProvider;

  private final kn.a_2<ZenvaRioLogger> configProvider;

  public ProvideStoreFactory(AppComponent component,
      kn.a_2<ZenvaRioPrefs> hostProvider,
      kn.a_2<ZenvaRioLogger> configProvider) {
    this.component = component;
    this.hostProvider = hostProvider;
    this.configProvider = configProvider;
  }

  public static ProvideStoreFactory create(AppComponent component,
      kn.a_2<ZenvaRioPrefs> hostProvider,
      kn.a_2<ZenvaRioLogger> configProvider) {
    return new ProvideStoreFactory(component, hostProvider, configProvider);
  }

  /**
   * Prefs come first and the logger second, matching the component's playTimeTracker signature.
   */
  public static PlayTimeTracker provide(AppComponent component, ZenvaRioPrefs host,
      ZenvaRioLogger config) {
    return xm.b_2.e(component.playTimeTracker(host, config));
  }

  @Override
  public PlayTimeTracker get() {
    return provide(component, hostProvider.get(), configProvider.get());
  }
}
