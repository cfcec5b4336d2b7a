/*
 * Dagger-style provider that builds a LoginClient by resolving an API config, a repository and a
 * request logger from their own providers and passing them to DependencyModule.createApiClient.
 * create and the constructor only store the module and providers, and no dependency is resolved
 * until get is called.
 */
package di;

import app.di4.DependencyModule;
import dagger.internal.Preconditions;
import digest.RequestLogger;
import login.LoginApiConfig;
import login.LoginClient;
import login.LoginRepository;
import javax.inject.Provider;

public final class ProvideLoginClientFactory implements Provider {
   private final DependencyModule module;
   private final Provider<LoginApiConfig> apiConfigProvider;
   private final Provider<LoginRepository> repositoryProvider;
   private final Provider<RequestLogger> loggerProvider;

   public ProvideLoginClientFactory(DependencyModule module, Provider<LoginApiConfig> apiConfigProvider, Provider<LoginRepository> repositoryProvider, Provider<RequestLogger> loggerProvider) {
      this.module = module;
      this.apiConfigProvider = apiConfigProvider;
      this.repositoryProvider = repositoryProvider;
      this.loggerProvider = loggerProvider;
   }

   public static ProvideLoginClientFactory create(DependencyModule module, Provider<LoginApiConfig> apiConfigProvider, Provider<LoginRepository> repositoryProvider, Provider<RequestLogger> loggerProvider) {
      return new ProvideLoginClientFactory(module, apiConfigProvider, repositoryProvider, loggerProvider);
   }

   public static LoginClient provideLoginClient(DependencyModule module, LoginApiConfig apiConfig, LoginRepository repository, RequestLogger logger) {
      // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
      // callers never receive a null client.
      return Preconditions.checkNotNullFromProvides(module.createApiClient(apiConfig, repository, logger));
   }

   @Override
   public LoginClient get() {
      // Each call fetches all three dependencies anew and invokes the module again; nothing is
      // cached in this class.
      return provideLoginClient(this.module, this.apiConfigProvider.get(), this.repositoryProvider.get(), this.loggerProvider.get());
   }

}
