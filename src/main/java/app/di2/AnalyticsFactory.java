package app.di2;

import social2.SocialSession;

/**
 * Factory for SocialSession, built from the module alone. The class name does not match the type
 * it produces.
 */
public final class AnalyticsFactory implements javax.inject.Provider<SocialSession> {
  private final AppModule module;

  public AnalyticsFactory(AppModule module) {
    this.module = module;
  }

  public static AnalyticsFactory create(AppModule module) {
    return new AnalyticsFactory(module);
  }

  public static SocialSession provideSocialSession(AppModule instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(
        instance.provideSocialSession());
  }

  /**
   * Each call asks the module again. This factory caches nothing.
   */
  @Override
  public SocialSession get() {
    return provideSocialSession(module);
  }
}
