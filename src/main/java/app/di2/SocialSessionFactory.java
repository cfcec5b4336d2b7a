/*
 * Adapts AppModule.provideSocialSession to javax.inject.Provider so a component can obtain the
 * session lazily through get() or directly through the static helper.
 */
package app.di2;

import social2.SocialSession;

/**
 * Factory for SocialSession, built from the module alone.
 */
public final class SocialSessionFactory implements javax.inject.Provider<SocialSession> {
  private final AppModule module;

  public SocialSessionFactory(AppModule module) {
    this.module = module;
  }

  public static SocialSessionFactory create(AppModule module) {
    return new SocialSessionFactory(module);
  }

  /**
   * A null session from the module makes checkNotNullFromProvides throw NullPointerException.
   */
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
