/*
 * Creates a PuzzleUnlockPolicy through the module's providePuzzleUnlockPolicy, combining a
 * SignedDataStore, a PurchaseKeyStore and a MopubAdApi. Instances hold one provider per input and
 * resolve them only inside get(), so building the factory does not create any of the three
 * dependencies. The static method is the shared path: get() uses it, and it can also be called
 * directly with resolved values.
 */
package app.di2;

import app.adid.PuzzleUnlockPolicy;
import app.ads.mopub.MopubAdApi;
import app.drabera.SignedDataStore;
import app.user.PurchaseKeyStore;

public final class SettingsFactory2 implements javax.inject.Provider<PuzzleUnlockPolicy> {
  private final AppModule module;

  private final javax.inject.Provider<SignedDataStore> signedDataStore;

  private final javax.inject.Provider<PurchaseKeyStore> billing;

  private final javax.inject.Provider<MopubAdApi> ads;

  public SettingsFactory2(
      AppModule module,
      javax.inject.Provider<SignedDataStore> signedDataStore,
      javax.inject.Provider<PurchaseKeyStore> billing,
      javax.inject.Provider<MopubAdApi> ads) {
    this.module = module;
    this.signedDataStore = signedDataStore;
    this.billing = billing;
    this.ads = ads;
  }

  public static SettingsFactory2 create(
      AppModule module,
      javax.inject.Provider<SignedDataStore> signedDataStore,
      javax.inject.Provider<PurchaseKeyStore> billing,
      javax.inject.Provider<MopubAdApi> ads) {
    return new SettingsFactory2(module, signedDataStore, billing, ads);
  }

  public static PuzzleUnlockPolicy providePuzzleUnlockPolicy(
      AppModule instance, SignedDataStore signedDataStore, PurchaseKeyStore billing,
      MopubAdApi ads) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(
        instance.providePuzzleUnlockPolicy(signedDataStore, billing, ads));
  }

  @Override
  public PuzzleUnlockPolicy get() {
    // Resolution order is signedDataStore, billing, then ads, and a failing provider stops the
    // call before the module is reached.
    return providePuzzleUnlockPolicy(module, signedDataStore.get(), billing.get(), ads.get());
  }
}
