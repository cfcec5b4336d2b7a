/*
 * Provider that builds a LoginController from a LoginClient and a SocialSession, each drawn from
 * its own provider, through DependencyModule.createApiService. Construction only stores
 * references, and resolution happens in get.
 */
package di;

import app.di4.DependencyModule;
import dagger.internal.Preconditions;
import com.rentania.mpuzzle.android.LoginController;
import login.LoginClient;
import javax.inject.Provider;
import social2.SocialSession;

public final class ProvideLoginControllerFactory implements Provider {
   private final DependencyModule module;
   private final Provider<LoginClient> clientProvider;
   private final Provider<SocialSession> sessionProvider;

   public ProvideLoginControllerFactory(DependencyModule module, Provider<LoginClient> clientProvider, Provider<SocialSession> sessionProvider) {
      this.module = module;
      this.clientProvider = clientProvider;
      this.sessionProvider = sessionProvider;
   }

   public static ProvideLoginControllerFactory create(DependencyModule module, Provider<LoginClient> clientProvider, Provider<SocialSession> sessionProvider) {
      return new ProvideLoginControllerFactory(module, clientProvider, sessionProvider);
   }

   public static LoginController provideLoginController(DependencyModule module, LoginClient client, SocialSession session) {
      // A null result from the module is rejected with a NullPointerException rather than handed
      // on.
      return Preconditions.checkNotNullFromProvides(module.createApiService(client, session));
   }

   @Override
   public LoginController get() {
      // Every call resolves both providers and asks the module for a new result; no caching
      // happens here.
      return provideLoginController(this.module, this.clientProvider.get(), this.sessionProvider.get());
   }

}
