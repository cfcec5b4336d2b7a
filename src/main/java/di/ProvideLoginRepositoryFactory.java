package di;

import android.content.Context;

import checks.NullChecks;
import com.rentania.mpuzzle.android.constansts.GamePreferences;
import login.LoginRepository;
import provider.DependencyProvider;
import social2.SocialSession;

public final class ProvideLoginRepositoryFactory implements DependencyProvider {
   private final DependencyModule module;
   private final DependencyProvider<Context> contextProvider;
   private final DependencyProvider<GamePreferences> preferencesProvider;
   private final DependencyProvider<SocialSession> sessionProvider;

   public ProvideLoginRepositoryFactory(DependencyModule module, DependencyProvider<Context> contextProvider, DependencyProvider<GamePreferences> preferencesProvider, DependencyProvider<SocialSession> sessionProvider) {
      this.module = module;
      this.contextProvider = contextProvider;
      this.preferencesProvider = preferencesProvider;
      this.sessionProvider = sessionProvider;
   }

   public static ProvideLoginRepositoryFactory create(DependencyModule module, DependencyProvider<Context> contextProvider, DependencyProvider<GamePreferences> preferencesProvider, DependencyProvider<SocialSession> sessionProvider) {
      return new ProvideLoginRepositoryFactory(module, contextProvider, preferencesProvider, sessionProvider);
   }

   public static LoginRepository provideLoginRepository(DependencyModule module, Context context, GamePreferences preferences, SocialSession session) {
      return NullChecks.requireProvided(module.createRepository(context, preferences, session));
   }

   @Override
   public LoginRepository get() {
      return provideLoginRepository(this.module, this.contextProvider.get(), this.preferencesProvider.get(), this.sessionProvider.get());
   }

}
