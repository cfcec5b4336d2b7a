/*
 * Supplies a ZenvaRioLogger by asking ZenvaRioFactory.createLogger, with no other inputs.
 */
package app.di.providers2;

import zenvario.ZenvaRioLogger;

/**
 * Supplies the component's anti-addiction logger; each get() asks the component again, so any
 * sharing of one instance depends on the component.
 */
public final class ZenvaRioLoggerFactory implements javax.inject.Provider<ZenvaRioLogger> {
  private final ZenvaRioFactory component;

  public ZenvaRioLoggerFactory(ZenvaRioFactory component) {
    this.component = component;
  }

  public static ZenvaRioLoggerFactory create(ZenvaRioFactory component) {
    return new ZenvaRioLoggerFactory(component);
  }

  public static ZenvaRioLogger provide(ZenvaRioFactory component) {
    // The component's result goes through Preconditions.checkNotNullFromProvides, so get throws a
    // NullPointerException instead of returning null.
    return dagger.internal.Preconditions.checkNotNullFromProvides(component.createLogger());
  }

  @Override
  public ZenvaRioLogger get() {
    return provide(component);
  }
}
