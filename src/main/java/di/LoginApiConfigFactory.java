/*
 * Provider that asks DependencyModule for a fresh LoginApiConfig on every get; nothing is cached
 * here.
 */
package di;

import app.di4.DependencyModule;
import dagger.internal.Preconditions;
import login.LoginApiConfig;
import javax.inject.Provider;

/**
 * Implements the raw Provider type, so through that interface get returns Object.
 */
public final class LoginApiConfigFactory implements Provider {
   private final DependencyModule module;

   public LoginApiConfigFactory(DependencyModule module) {
      this.module = module;
   }

   public static LoginApiConfigFactory create(DependencyModule module) {
      return new LoginApiConfigFactory(module);
   }

   public static LoginApiConfig provideApiConfig(DependencyModule module) {
	  // checkNotNullFromProvides throws NullPointerException if createApiConfig returns null.
	  return Preconditions.checkNotNullFromProvides(module.createApiConfig());
   }

   @Override
   public LoginApiConfig get() {
      return provideApiConfig(this.module);
   }

}
