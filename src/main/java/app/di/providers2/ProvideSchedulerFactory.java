package app.di.providers2;

import app.zenvario.ZenvaRioTextProvider;

/**
 * Supplies the anti-addiction text provider straight from the component, with no dependencies of
 * its own.
 */
public final class ProvideSchedulerFactory implements javax.inject.Provider<ZenvaRioTextProvider> {
  private final ZenvaRioFactory component;

  public ProvideSchedulerFactory(ZenvaRioFactory component) {
    this.component = component;
  }

  public static ProvideSchedulerFactory create(ZenvaRioFactory component) {
    return new ProvideSchedulerFactory(component);
  }

  public static ZenvaRioTextProvider provide(ZenvaRioFactory component) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(component.createAlternateWarningFactory());
  }

  @Override
  public ZenvaRioTextProvider get() {
    return provide(component);
  }
}
