package app.di2;

import app.daily.Condition;

/**
 * Factory for Condition, built from the module alone. The class name does not match the type it
 * produces.
 */
public final class ProfileFactory implements kn.a_2<Condition> {
  private final AppModule module;

  public ProfileFactory(AppModule module) {
    this.module = module;
  }

  public static ProfileFactory create(AppModule module) {
    return new ProfileFactory(module);
  }

  public static Condition provideCondition(AppModule instance) {
    return xm.b_2.e(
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
