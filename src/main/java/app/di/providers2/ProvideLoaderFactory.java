package app.di.providers2;

import app.zenvario.ZenvaRioWarningsProvider;

/**
 * Supplies the anti-addiction warnings provider straight from the component, with no dependencies
 * of its own.
 */
public final class ProvideLoaderFactory implements javax.inject.Provider<ZenvaRioWarningsProvider> {
  private final AppComponent component;

  public ProvideLoaderFactory(AppComponent component) {
    this.component = component;
  }

  public static ProvideLoaderFactory create(AppComponent component) {
    return new ProvideLoaderFactory(component);
  }

  public static ZenvaRioWarningsProvider provide(AppComponent component) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(component.warningsProvider());
  }

  @Override
  public ZenvaRioWarningsProvider get() {
    return provide(component);
  }
}
