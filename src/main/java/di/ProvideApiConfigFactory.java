package di;

import app.di4.DependencyModule;
import dagger.internal.Preconditions;
import login.ApiConfig;
import javax.inject.Provider;

public final class ProvideApiConfigFactory implements Provider {
   private final DependencyModule module;

   public ProvideApiConfigFactory(DependencyModule module) {
      this.module = module;
   }

   public static ProvideApiConfigFactory create(DependencyModule module) {
      return new ProvideApiConfigFactory(module);
   }

   public static ApiConfig provideApiConfig(DependencyModule module) {
	  return Preconditions.checkNotNullFromProvides(module.createApiConfig());
   }

   @Override
   public ApiConfig get() {
      return provideApiConfig(this.module);
   }

}
