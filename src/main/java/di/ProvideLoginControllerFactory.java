package di;

import checks.NullChecks;
import com.rentania.mpuzzle.android.LoginController;
import login.LoginClient;
import provider.DependencyProvider;
import social2.SocialSession;

public final class ProvideLoginControllerFactory implements DependencyProvider {
   private final DependencyModule module;
   private final DependencyProvider<LoginClient> clientProvider;
   private final DependencyProvider<SocialSession> sessionProvider;

   public ProvideLoginControllerFactory(DependencyModule module, DependencyProvider<LoginClient> clientProvider, DependencyProvider<SocialSession> sessionProvider) {
      this.module = module;
      this.clientProvider = clientProvider;
      this.sessionProvider = sessionProvider;
   }

   public static ProvideLoginControllerFactory create(DependencyModule module, DependencyProvider<LoginClient> clientProvider, DependencyProvider<SocialSession> sessionProvider) {
      return new ProvideLoginControllerFactory(module, clientProvider, sessionProvider);
   }

   public static LoginController provideLoginController(DependencyModule module, LoginClient client, SocialSession session) {
      return NullChecks.requireProvided(module.createApiService(client, session));
   }

   @Override
   public LoginController get() {
      return provideLoginController(this.module, this.clientProvider.get(), this.sessionProvider.get());
   }

}
