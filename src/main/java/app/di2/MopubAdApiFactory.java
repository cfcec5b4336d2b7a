/*
 * Builds MopubAdApi values from a MopubSdk, an AdPolicy and an IngaTracker via
 * AppModule.provideMopubAdApi. MopubSdkFactory and IngaTrackerFactory in this package produce the
 * SDK and tracker types this factory consumes. None of the three inputs is resolved until get().
 */
package app.di2;

import app.ads2.AdPolicy;
import app.ads.mopub.MopubAdApi;
import com.rentania.utils.ad.inga.IngaTracker;
import com.evrito.mopub.sdk.MopubSdk;

/**
 * Factory for MopubAdApi. The field "adState" holds an AdPolicy and "adsConfig" holds an
 * IngaTracker.
 */
public final class MopubAdApiFactory implements javax.inject.Provider<MopubAdApi> {
  private final AppModule module;

  private final javax.inject.Provider<MopubSdk> mopubSdk;

  private final javax.inject.Provider<AdPolicy> adState;

  private final javax.inject.Provider<IngaTracker> adsConfig;

  public MopubAdApiFactory(
      AppModule module,
      javax.inject.Provider<MopubSdk> mopubSdk,
      javax.inject.Provider<AdPolicy> adState,
      javax.inject.Provider<IngaTracker> adsConfig) {
    this.module = module;
    this.mopubSdk = mopubSdk;
    this.adState = adState;
    this.adsConfig = adsConfig;
  }

  public static MopubAdApiFactory create(
      AppModule module,
      javax.inject.Provider<MopubSdk> mopubSdk,
      javax.inject.Provider<AdPolicy> adState,
      javax.inject.Provider<IngaTracker> adsConfig) {
    return new MopubAdApiFactory(module, mopubSdk, adState, adsConfig);
  }

  /**
   * The order is SDK, then policy, then tracker, which must stay aligned with
   * AppModule.provideMopubAdApi.
   */
  public static MopubAdApi provideMopubAdApi(
      AppModule instance, MopubSdk mopubSdk, AdPolicy adState, IngaTracker adsConfig) {
    // A null result from the module throws NullPointerException through checkNotNullFromProvides.
    return dagger.internal.Preconditions.checkNotNullFromProvides(
        instance.provideMopubAdApi(mopubSdk, adState, adsConfig));
  }

  /**
   * Every call resolves the SDK, policy and tracker providers again.
   */
  @Override
  public MopubAdApi get() {
    // Arguments resolve left to right, so the SDK is obtained before the policy and the tracker.
    return provideMopubAdApi(module, mopubSdk.get(), adState.get(), adsConfig.get());
  }
}
