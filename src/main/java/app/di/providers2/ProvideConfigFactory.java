package app.di.providers2;

import zenvario.ZenvaRioLogger;

/**
 * Supplies the component's anti-addiction logger; each get() asks the component again, so any
 * sharing of one instance depends on the component.
 */
public final class ProvideConfigFactory implements javax.inject.Provider<ZenvaRioLogger> {
  private final ZenvaRioFactory component;

  public ProvideConfigFactory(ZenvaRioFactory component) {
    this.component = component;
  }

  public static ProvideConfigFactory create(ZenvaRioFactory component) {
    return new ProvideConfigFactory(component);
  }

  public static ZenvaRioLogger provide(ZenvaRioFactory component) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(component.createLogger());
  }

  @Override
  public ZenvaRioLogger get() {
    return provide(component);
  }
}
