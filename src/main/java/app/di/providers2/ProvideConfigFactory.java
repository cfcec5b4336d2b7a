package app.di.providers2;

import zenvario.ZenvaRioLogger;

/**
 * Supplies the component's anti-addiction logger; each get() asks the component again, so any
 * sharing of one instance depends on the component.
 */
public final class ProvideConfigFactory implements javax.inject.Provider<ZenvaRioLogger> {
  private final AppComponent component;

  public ProvideConfigFactory(AppComponent component) {
    this.component = component;
  }

  public static ProvideConfigFactory create(AppComponent component) {
    return new ProvideConfigFactory(component);
  }

  public static ZenvaRioLogger provide(AppComponent component) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(component.zenvaRioLogger());
  }

  @Override
  public ZenvaRioLogger get() {
    return provide(component);
  }
}
