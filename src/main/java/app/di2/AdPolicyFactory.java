/*
 * Puts AdPolicy into the injection graph. get() resolves a PackagesRepository and a
 * SignedDataStore and passes them to AppModule.provideAdPolicy, which builds an AdPolicyImpl from
 * them. The static create and provideAdPolicy let the component either hold this factory as a
 * provider or call the module directly with ready instances.
 */
package app.di2;

import app.ads2.AdPolicy;
import app.drabera.SignedDataStore;
import com.rentania.mpuzzle.database.PackagesRepository;

/**
 * Factory for AdPolicy. It depends on the packages repository and the signed data store, and it is
 * one of the inputs to MopubAdApiFactory.
 */
public final class AdPolicyFactory implements javax.inject.Provider<AdPolicy> {
  private final AppModule module;

  private final javax.inject.Provider<PackagesRepository> database;

  private final javax.inject.Provider<SignedDataStore> signedDataStore;

  public AdPolicyFactory(
      AppModule module,
      javax.inject.Provider<PackagesRepository> database,
      javax.inject.Provider<SignedDataStore> signedDataStore) {
    this.module = module;
    this.database = database;
    this.signedDataStore = signedDataStore;
  }

  public static AdPolicyFactory create(
      AppModule module,
      javax.inject.Provider<PackagesRepository> database,
      javax.inject.Provider<SignedDataStore> signedDataStore) {
    return new AdPolicyFactory(module, database, signedDataStore);
  }

  /**
   * The repository comes first and the signed data store second, matching the order AppModule
   * expects.
   */
  public static AdPolicy provideAdPolicy(
      AppModule instance, PackagesRepository database, SignedDataStore signedDataStore) {
    // AppModule.provideAdPolicy as shown always returns a new AdPolicyImpl, so this check only
    // matters if a module subclass can return null. In that case it throws instead of handing null
    // on.
    return dagger.internal.Preconditions.checkNotNullFromProvides(
        instance.provideAdPolicy(database, signedDataStore));
  }

  /**
   * Both providers are resolved on every call. This class stores no AdPolicy.
   */
  @Override
  public AdPolicy get() {
    return provideAdPolicy(module, database.get(), signedDataStore.get());
  }
}
