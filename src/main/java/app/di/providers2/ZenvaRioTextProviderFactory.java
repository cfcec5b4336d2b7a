/*
 * Supplies a ZenvaRioTextProvider from ZenvaRioFactory.createAlternateWarningFactory; get simply
 * delegates to the static provide.
 */
package app.di.providers2;

import app.zenvario.ZenvaRioTextProvider;

/**
 * Supplies the anti-addiction text provider straight from the component, with no dependencies of
 * its own.
 */
public final class ZenvaRioTextProviderFactory implements javax.inject.Provider<ZenvaRioTextProvider> {
  private final ZenvaRioFactory component;

  public ZenvaRioTextProviderFactory(ZenvaRioFactory component) {
    this.component = component;
  }

  public static ZenvaRioTextProviderFactory create(ZenvaRioFactory component) {
    return new ZenvaRioTextProviderFactory(component);
  }

  public static ZenvaRioTextProvider provide(ZenvaRioFactory component) {
    // The result goes through Preconditions.checkNotNullFromProvides, so a null from the component
    // throws instead of reaching the caller. Whether one instance is shared across calls is up to
    // the component.
    return dagger.internal.Preconditions.checkNotNullFromProvides(component.createAlternateWarningFactory());
  }

  @Override
  public ZenvaRioTextProvider get() {
    return provide(component);
  }
}
