package di;

import app.di4.DependencyModule;
import dagger.internal.Preconditions;
import digest.RequestLogger;
import javax.inject.Provider;

public final class ProvideLoggerFactory implements Provider {
   private final DependencyModule module;

   public ProvideLoggerFactory(DependencyModule module) {
      this.module = module;
   }

   public static ProvideLoggerFactory create(DependencyModule module) {
      return new ProvideLoggerFactory(module);
   }

   public static RequestLogger provideLogger(DependencyModule module) {
	   return Preconditions.checkNotNullFromProvides(module.createLogger());
   }

   @Override
   public RequestLogger get() {
      return provideLogger(this.module);
   }

}
