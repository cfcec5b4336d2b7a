package app.di.providers2;

import app.zenvario.ZenvaRioTextProvider;

/**
 * Supplies the anti-addiction text provider straight from the component, with no dependencies of
 * its own.
 */
public final class ProvideSchedulerFactory implements javax.inject.Provider<ZenvaRioTextProvider> {
  private final AppComponent component;

  public ProvideSchedulerFactory(AppComponent component) {
    this.component = component;
  }

  public static ProvideSchedulerFactory create(AppComponent component) {
    return new ProvideSchedulerFactory(component);
  }

  public static ZenvaRioTextProvider provide(AppComponent component) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(component.textProvider());
  }

  @Override
  public ZenvaRioTextProvider get() {
    return provide(component);
  }
}
