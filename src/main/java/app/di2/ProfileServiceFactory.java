package app.di2;

import app.drabera.SignedDataStore;
import kn.a_2;
import xm.b_2;

/**
 * This factory needs only the module, so each get() asks it again for a SignedDataStore.
 */
public final class ProfileServiceFactory implements a_2<SignedDataStore> {
  private final AppModule module;

  public ProfileServiceFactory(AppModule module) {
    this.module = module;
  }

  public static ProfileServiceFactory create(AppModule module) {
    return new ProfileServiceFactory(module);
  }

  public static SignedDataStore provideProfileService(AppModule module) {
    // The module's result goes through b_2.e before it is returned.
    return b_2.e(module.provideSignedDataStore());
  }

  @Override
  public SignedDataStore get() {
    return provideProfileService(module);
  }
}
