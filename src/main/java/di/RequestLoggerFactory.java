/*
 * Provider that asks DependencyModule for a new RequestLogger on every get, keeping no instance
 * itself.
 */
package di;

import app.di4.DependencyModule;
import dagger.internal.Preconditions;
import digest.RequestLogger;
import javax.inject.Provider;

/**
 * Implements the raw Provider type, so through that interface get returns Object.
 */
public final class RequestLoggerFactory implements Provider {
   private final DependencyModule module;

   public RequestLoggerFactory(DependencyModule module) {
      this.module = module;
   }

   public static RequestLoggerFactory create(DependencyModule module) {
      return new RequestLoggerFactory(module);
   }

   public static RequestLogger provideLogger(DependencyModule module) {
	   // checkNotNullFromProvides throws NullPointerException if createLogger returns null.
	   return Preconditions.checkNotNullFromProvides(module.createLogger());
   }

   @Override
   public RequestLogger get() {
      return provideLogger(this.module);
   }

}
