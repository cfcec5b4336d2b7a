/*
 * Provider that builds a LoginRepository from an Android Context, GamePreferences and a
 * SocialSession, fetched from injected providers and passed to DependencyModule.createRepository.
 * The static provideLoginRepository can be called directly with ready values, while get resolves
 * the providers first, and both paths share the same null check.
 */
package di;

import app.di4.DependencyModule;
import android.content.Context;

import dagger.internal.Preconditions;
import com.rentania.mpuzzle.android.constansts.GamePreferences;
import login.LoginRepository;
import javax.inject.Provider;
import social2.SocialSession;

public final class ProvideLoginRepositoryFactory implements Provider {
   private final DependencyModule module;
   private final Provider<Context> contextProvider;
   private final Provider<GamePreferences> preferencesProvider;
   private final Provider<SocialSession> sessionProvider;

   public ProvideLoginRepositoryFactory(DependencyModule module, Provider<Context> contextProvider, Provider<GamePreferences> preferencesProvider, Provider<SocialSession> sessionProvider) {
      this.module = module;
      this.contextProvider = contextProvider;
      this.preferencesProvider = preferencesProvider;
      this.sessionProvider = sessionProvider;
   }

   public static ProvideLoginRepositoryFactory create(DependencyModule module, Provider<Context> contextProvider, Provider<GamePreferences> preferencesProvider, Provider<SocialSession> sessionProvider) {
      return new ProvideLoginRepositoryFactory(module, contextProvider, preferencesProvider, sessionProvider);
   }

   public static LoginRepository provideLoginRepository(DependencyModule module, Context context, GamePreferences preferences, SocialSession session) {
      // A null from createRepository raises a NullPointerException here, so a misconfigured module
      // fails at injection time rather than at first use.
      return Preconditions.checkNotNullFromProvides(module.createRepository(context, preferences, session));
   }

   @Override
   public LoginRepository get() {
      // The providers are queried in argument order on every call, and nothing is stored between
      // calls.
      return provideLoginRepository(this.module, this.contextProvider.get(), this.preferencesProvider.get(), this.sessionProvider.get());
   }

}
