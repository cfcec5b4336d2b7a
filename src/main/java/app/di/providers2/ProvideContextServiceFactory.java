package app.di.providers2;

import android.content.Context;

import zenvario.ZenvaRioPrefs;

/**
 * Supplies anti-addiction prefs built from an Android Context taken from the context provider.
 */
public final class ProvideContextServiceFactory implements javax.inject.Provider<ZenvaRioPrefs> {
  private final AppComponent component;

  private final javax.inject.Provider<Context> contextProvider;

  public ProvideContextServiceFactory(AppComponent component,
      javax.inject.Provider<Context> contextProvider) {
    this.component = component;
    this.contextProvider = contextProvider;
  }

  public static ProvideContextServiceFactory create(AppComponent component,
      javax.inject.Provider<Context> contextProvider) {
    return new ProvideContextServiceFactory(component, contextProvider);
  }

  /**
   * The context is handed straight to the component, which decides how the prefs are created from
   * it.
   */
  public static ZenvaRioPrefs provide(AppComponent component, Context context) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(component.zenvaRioPrefs(context));
  }

  @Override
  public ZenvaRioPrefs get() {
    return provide(component, contextProvider.get());
  }
}
