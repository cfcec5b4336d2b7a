/*
 * Turns AppModule.provideMopubSdk into a javax.inject.Provider. MopubAdApiFactory in this package
 * consumes MopubSdk values as input.
 */
package app.di2;

import com.evrito.mopub.sdk.MopubSdk;

/**
 * Factory for MopubSdk. It needs only the module and takes no providers.
 */
public final class MopubSdkFactory implements javax.inject.Provider<MopubSdk> {
  private final AppModule module;

  public MopubSdkFactory(AppModule module) {
    this.module = module;
  }

  public static MopubSdkFactory create(AppModule module) {
    return new MopubSdkFactory(module);
  }

  /**
   * Static route to the same value without a factory. checkNotNullFromProvides throws
   * NullPointerException if the module returns null.
   */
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
