package app.di2;

import com.evrito.mopub.sdk.MopubSdk;

/**
 * Factory for MopubSdk. It needs only the module and takes no providers.
 */
public final class AdsSdkFactory implements javax.inject.Provider<MopubSdk> {
  private final AppModule module;

  public AdsSdkFactory(AppModule module) {
    this.module = module;
  }

  public static AdsSdkFactory create(AppModule module) {
    return new AdsSdkFactory(module);
  }

  public static MopubSdk provideMopubSdk(AppModule instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(
        instance.provideMopubSdk());
  }

  /**
   * Each call asks the module again. No instance is held here.
   */
  @Override
  public MopubSdk get() {
    return provideMopubSdk(module);
  }
}
