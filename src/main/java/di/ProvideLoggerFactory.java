package di;

import checks.NullChecks;
import digest.ApiLogger;
import provider.DependencyProvider;

public final class ProvideLoggerFactory implements DependencyProvider {
   private final DependencyModule module;

   public ProvideLoggerFactory(DependencyModule module) {
      this.module = module;
   }

   public static ProvideLoggerFactory create(DependencyModule module) {
      return new ProvideLoggerFactory(module);
   }

   public static ApiLogger provideLogger(DependencyModule module) {
	   return NullChecks.requireProvided(module.createLogger());
   }

   @Override
   public ApiLogger get() {
      return provideLogger(this.module);
   }

}
