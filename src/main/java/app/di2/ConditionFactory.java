/*
 * Supplies Condition instances from AppModule.provideCondition, and a null return raises
 * NullPointerException. The constructor only keeps the module, so the module is called only when
 * get() runs.
 */
package app.di2;

import app.daily.Condition;

/**
 * Factory for Condition, built from the module alone.
 */
public final class ConditionFactory implements javax.inject.Provider<Condition> {
  private final AppModule module;

  public ConditionFactory(AppModule module) {
    this.module = module;
  }

  public static ConditionFactory create(AppModule module) {
    return new ConditionFactory(module);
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
