package di;

import app.di4.DependencyModule;
import dagger.internal.Preconditions;
import digest.ApiLogger;
import login.ApiConfig;
import login.LoginClient;
import login.LoginRepository;
import javax.inject.Provider;

public final class ProvideLoginClientFactory implements Provider {
   private final DependencyModule module;
   private final Provider<ApiConfig> apiConfigProvider;
   private final Provider<LoginRepository> repositoryProvider;
   private final Provider<ApiLogger> loggerProvider;

   public ProvideLoginClientFactory(DependencyModule module, Provider<ApiConfig> apiConfigProvider, Provider<LoginRepository> repositoryProvider, Provider<ApiLogger> loggerProvider) {
      this.module = module;
      this.apiConfigProvider = apiConfigProvider;
      this.repositoryProvider = repositoryProvider;
      this.loggerProvider = loggerProvider;
   }

   public static ProvideLoginClientFactory create(DependencyModule module, Provider<ApiConfig> apiConfigProvider, Provider<LoginRepository> repositoryProvider, Provider<ApiLogger> loggerProvider) {
      return new ProvideLoginClientFactory(module, apiConfigProvider, repositoryProvider, loggerProvider);
   }

   public static LoginClient provideLoginClient(DependencyModule module, ApiConfig apiConfig, LoginRepository repository, ApiLogger logger) {
      return Preconditions.checkNotNullFromProvides(module.createApiClient(apiConfig, repository, logger));
   }

   @Override
   public LoginClient get() {
      return provideLoginClient(this.module, this.apiConfigProvider.get(), this.repositoryProvider.get(), this.loggerProvider.get());
   }

}
