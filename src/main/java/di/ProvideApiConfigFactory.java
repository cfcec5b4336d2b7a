package di;

import app.di4.DependencyModule;
import dagger.internal.Preconditions;
import login.LoginApiConfig;
import javax.inject.Provider;

public final class ProvideApiConfigFactory implements Provider {
   private final DependencyModule module;

   public ProvideApiConfigFactory(DependencyModule module) {
      this.module = module;
   }

   public static ProvideApiConfigFactory create(DependencyModule module) {
      return new ProvideApiConfigFactory(module);
   }

   public static LoginApiConfig provideApiConfig(DependencyModule module) {
	  return Preconditions.checkNotNullFromProvides(module.createApiConfig());
   }

   @Override
   public LoginApiConfig get() {
      return provideApiConfig(this.module);
   }

}
