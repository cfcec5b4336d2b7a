package app.di2;

import app.daily.Condition;

/**
 * Factory for Condition, built from the module alone. The class name does not match the type it
 * produces.
 */
public final class ProfileFactory implements javax.inject.Provider<Condition> {
  private final AppModule module;

  public ProfileFactory(AppModule module) {
    this.module = module;
  }

  public static ProfileFactory create(AppModule module) {
    return new ProfileFactory(module);
  }

  public static Condition provideCondition(AppModule instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(
        instance.provideCondition());
  }

  /**
   * Each call asks the module again. This factory caches nothing.
   */
  @Override
  public Condition get() {
    return provideCondition(module);
  }
}
