package app.di2;

import app.ads2.AdPolicy;
import app.drabera.SignedDataStore;
import com.rentania.mpuzzle.database.PackagesRepository;

/**
 * Factory for AdPolicy. It depends on the packages repository and the signed data store, and it is
 * one of the inputs to AdsControllerFactory.
 */
public final class AdStateFactory implements kn.a_2<AdPolicy> {
  private final AppModule module;

  private final kn.a_2<PackagesRepository> database;

  private final kn.a_2<SignedDataStore> signedDataStore;

  public AdStateFactory(
      AppModule module,
      kn.a_2<PackagesRepository> database,
      kn.a_2<SignedDataStore> signedDataStore) {
    this.module = module;
    this.database = database;
    this.signedDataStore = signedDataStore;
  }

  public static AdStateFactory create(
      AppModule module,
      kn.a_2<PackagesRepository> database,
      kn.a_2<SignedDataStore> signedDataStore) {
    return new AdStateFactory(module, database, signedDataStore);
  }

  /**
   * The repository comes first and the signed data store second, matching the order AppModule
   * expects.
   */
  public static AdPolicy provideAdPolicy(
      AppModule instance, PackagesRepository database, SignedDataStore signedDataStore) {
    return xm.b_2.e(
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
