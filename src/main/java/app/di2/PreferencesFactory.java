package app.di2;

import api.request.RequestManager;

/**
 * Factory for RequestManager, built from the module alone. The class name does not match the type
 * it produces.
 */
public final class PreferencesFactory implements javax.inject.Provider<RequestManager> {
  private final AppModule module;

  public PreferencesFactory(AppModule module) {
    this.module = module;
  }

  public static PreferencesFactory create(AppModule module) {
    return new PreferencesFactory(module);
  }

  public static RequestManager provideRequestManager(AppModule instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(
        instance.provideRequestManager());
  }

  /**
   * Each call asks the module again. This factory caches nothing.
   */
  @Override
  public RequestManager get() {
    return provideRequestManager(module);
  }
}
