package app.di2;

import com.rentania.utils.ad.inga.IngaApi;

/**
 * Factory for IngaApi, built from the module alone. The class name does not match the type it
 * produces.
 */
public final class AdsConfigFactory implements javax.inject.Provider<IngaApi> {
  private final AppModule module;

  public AdsConfigFactory(AppModule module) {
    this.module = module;
  }

  public static AdsConfigFactory create(AppModule module) {
    return new AdsConfigFactory(module);
  }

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
