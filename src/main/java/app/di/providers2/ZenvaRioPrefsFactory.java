/*
 * Builds ZenvaRioPrefs from an Android Context via ZenvaRioFactory.createZenvaRioPreferences. get
 * resolves the context provider and calls the static provide. provide returns the component's
 * prefs after Preconditions.checkNotNullFromProvides.
 */
package app.di.providers2;

import android.content.Context;

import zenvario.ZenvaRioPrefs;

/**
 * Supplies anti-addiction prefs built from an Android Context taken from the context provider.
 */
public final class ZenvaRioPrefsFactory implements javax.inject.Provider<ZenvaRioPrefs> {
  private final ZenvaRioFactory component;

  /**
   * Queried on every get, so each prefs build receives whatever Context the provider returns at
   * that moment.
   */
  private final javax.inject.Provider<Context> contextProvider;

  public ZenvaRioPrefsFactory(ZenvaRioFactory component,
      javax.inject.Provider<Context> contextProvider) {
    this.component = component;
    this.contextProvider = contextProvider;
  }

  public static ZenvaRioPrefsFactory create(ZenvaRioFactory component,
      javax.inject.Provider<Context> contextProvider) {
    return new ZenvaRioPrefsFactory(component, contextProvider);
  }

  /**
   * The context is handed straight to the component, which decides how the prefs are created from
   * it.
   */
  public static ZenvaRioPrefs provide(ZenvaRioFactory component, Context context) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(component.createZenvaRioPreferences(context));
  }

  @Override
  public ZenvaRioPrefs get() {
    // If the context provider throws, the call stops before the component is reached.
    return provide(component, contextProvider.get());
  }
}
