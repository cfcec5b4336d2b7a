/*
 * Supplies a ZenvaRioWarningsProvider from ZenvaRioFactory.createWarningFactory. get delegates to
 * the static provide on every call and stores nothing.
 */
package app.di.providers2;

import app.zenvario.ZenvaRioWarningsProvider;

/**
 * Supplies the anti-addiction warnings provider straight from the component, with no dependencies
 * of its own.
 */
public final class ZenvaRioWarningsProviderFactory implements javax.inject.Provider<ZenvaRioWarningsProvider> {
  private final ZenvaRioFactory component;

  public ZenvaRioWarningsProviderFactory(ZenvaRioFactory component) {
    this.component = component;
  }

  public static ZenvaRioWarningsProviderFactory create(ZenvaRioFactory component) {
    return new ZenvaRioWarningsProviderFactory(component);
  }

  public static ZenvaRioWarningsProvider provide(ZenvaRioFactory component) {
    // The component's result goes through Preconditions.checkNotNullFromProvides, so get throws a
    // NullPointerException rather than returning null.
    return dagger.internal.Preconditions.checkNotNullFromProvides(component.createWarningFactory());
  }

  @Override
  public ZenvaRioWarningsProvider get() {
    return provide(component);
  }
}
