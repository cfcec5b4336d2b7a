package app.di.providers2;

import android.content.Context;

import zenvario.ZenvaRioPrefs;

/**
 * Supplies anti-addiction prefs built from an Android Context taken from the context provider.
 */
public final class ProvideContextServiceFactory implements kn.a_2<ZenvaRioPrefs> {
  private final AppComponent component;

  private final kn.a_2<Context> contextProvider;

  public ProvideContextServiceFactory(AppComponent component,
      kn.a_2<Context> contextProvider) {
    this.component = component;
    this.contextProvider = contextProvider;
  }

  public static ProvideContextServiceFactory create(AppComponent component,
      kn.a_2<Context> contextProvider) {
    return new ProvideContextServiceFactory(component, contextProvider);
  }

  /**
   * The context is handed straight to the component, which decides how the prefs are created from
   * it.
   */
  public static ZenvaRioPrefs provide(AppComponent component, Context context) {
    return xm.b_2.e(component.zenvaRioPrefs(context));
  }

  @Override
  public ZenvaRioPrefs get() {
    return provide(component, contextProvider.get());
  }
}
