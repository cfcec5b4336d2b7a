package di;

import checks.NullChecks;
import digest.ApiLogger;
import login.ApiConfig;
import login.LoginClient;
import login.LoginRepository;
import provider.DependencyProvider;

public final class ProvideLoginClientFactory implements DependencyProvider {
   private final DependencyModule module;
   private final DependencyProvider<ApiConfig> apiConfigProvider;
   private final DependencyProvider<LoginRepository> repositoryProvider;
   private final DependencyProvider<ApiLogger> loggerProvider;

   public ProvideLoginClientFactory(DependencyModule module, DependencyProvider<ApiConfig> apiConfigProvider, DependencyProvider<LoginRepository> repositoryProvider, DependencyProvider<ApiLogger> loggerProvider) {
      this.module = module;
      this.apiConfigProvider = apiConfigProvider;
      this.repositoryProvider = repositoryProvider;
      this.loggerProvider = loggerProvider;
   }

   public static ProvideLoginClientFactory create(DependencyModule module, DependencyProvider<ApiConfig> apiConfigProvider, DependencyProvider<LoginRepository> repositoryProvider, DependencyProvider<ApiLogger> loggerProvider) {
      return new ProvideLoginClientFactory(module, apiConfigProvider, repositoryProvider, loggerProvider);
   }

   public static LoginClient provideLoginClient(DependencyModule module, ApiConfig apiConfig, LoginRepository repository, ApiLogger logger) {
      return NullChecks.requireProvided(module.createLoginClient(apiConfig, repository, logger));
   }

   @Override
   public LoginClient get() {
      return provideLoginClient(this.module, this.apiConfigProvider.get(), this.repositoryProvider.get(), this.loggerProvider.get());
   }

}
