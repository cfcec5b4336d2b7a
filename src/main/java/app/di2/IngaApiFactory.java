/*
 * Wraps AppModule.provideIngaApi as a javax.inject.Provider. IngaTrackerFactory in this package
 * takes an IngaApi provider as one of its inputs.
 */
package app.di2;

import com.rentania.utils.ad.inga.IngaApi;

/**
 * Factory for IngaApi, built from the module alone.
 */
public final class IngaApiFactory implements javax.inject.Provider<IngaApi> {
  private final AppModule module;

  public IngaApiFactory(AppModule module) {
    this.module = module;
  }

  public static IngaApiFactory create(AppModule module) {
    return new IngaApiFactory(module);
  }

  /**
   * Throws NullPointerException via checkNotNullFromProvides when the module returns null.
   */
  public static IngaApi provideIngaApi(AppModule instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(
        instance.provideIngaApi());
  }

  /**
   * Each call asks the module again. This factory caches nothing.
   */
  @Override
  public IngaApi get() {
    return provideIngaApi(module);
  }
}
