/*
 * Adapts AppModule.provideRequestManager to javax.inject.Provider, giving both an instance path
 * through get() and a static path through provideRequestManager.
 */
package app.di2;

import api.request.RequestManager;

/**
 * Factory for RequestManager, built from the module alone.
 */
public final class RequestManagerFactory implements javax.inject.Provider<RequestManager> {
  private final AppModule module;

  public RequestManagerFactory(AppModule module) {
    this.module = module;
  }

  /**
   * Same effect as the public constructor.
   */
  public static RequestManagerFactory create(AppModule module) {
    return new RequestManagerFactory(module);
  }

  /**
   * checkNotNullFromProvides throws NullPointerException if the module returns null.
   */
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
