package di;

import checks.NullChecks;
import login.ApiConfig;
import provider.DependencyProvider;

public final class ProvideApiConfigFactory implements DependencyProvider {
   private final DependencyModule module;

   public ProvideApiConfigFactory(DependencyModule module) {
      this.module = module;
   }

   public static ProvideApiConfigFactory create(DependencyModule module) {
      return new ProvideApiConfigFactory(module);
   }

   public static ApiConfig provideApiConfig(DependencyModule module) {
	  return NullChecks.requireProvided(module.createApiConfig());
   }

   @Override
   public ApiConfig get() {
      return provideApiConfig(this.module);
   }

}
