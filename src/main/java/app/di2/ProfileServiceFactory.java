/*
 * Provides the SignedDataStore made by AppModule.provideSignedDataStore to the injection graph;
 * get() and the static provideProfileService both route through the same null-checked call.
 */
package app.di2;

import app.drabera.SignedDataStore;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class ProfileServiceFactory implements Provider<SignedDataStore> {
  private final AppModule module;

  public ProfileServiceFactory(AppModule module) {
    this.module = module;
  }

  public static ProfileServiceFactory create(AppModule module) {
    return new ProfileServiceFactory(module);
  }

  public static SignedDataStore provideProfileService(AppModule module) {
    // The module's result goes through Preconditions.checkNotNullFromProvides before it is returned.
    return Preconditions.checkNotNullFromProvides(module.provideSignedDataStore());
  }

  @Override
  public SignedDataStore get() {
    // Nothing is cached here: each get() calls the module again.
    return provideProfileService(module);
  }
}
