package app.di2;

import com.evrito.mopub.sdk.MopubSdk;

/**
 * Factory for MopubSdk. It needs only the module and takes no providers.
 */
public final class AdsSdkFactory implements kn.a_2<MopubSdk> {
  private final AppModule module;

  public AdsSdkFactory(AppModule module) {
    this.module = module;
  }

  public static AdsSdkFactory create(AppModule module) {
    return new AdsSdkFactory(module);
  }

  public static MopubSdk provideMopubSdk(AppModule instance) {
    return xm.b_2.e(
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
