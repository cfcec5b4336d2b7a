/*
 * Exposes AppModule.provideScheduleCheckStrategyFactory as a Provider of
 * ScheduleCheckStrategyFactory built from GamePreferences. get() reads the preferences from the
 * held provider and passes them, with the module, to the static provideGameState. That method
 * calls the module and throws NullPointerException if the module returns null.
 */
package app.di;

import com.rentania.mpuzzle.android.constansts.GamePreferences;

import app.notification.check.ScheduleCheckStrategyFactory;

import javax.inject.Provider;

import dagger.internal.Preconditions;

/**
 * Produces GameState from GamePreferences via the module.
 */
public final class ScheduleCheckStrategyFactoryFactory implements Provider {
  private final AppModule module;

  private final Provider<GamePreferences> constantsProvider;

  public ScheduleCheckStrategyFactoryFactory(AppModule module,
      Provider<GamePreferences> constantsProvider) {
    this.module = module;
    this.constantsProvider = constantsProvider;
  }

  public static ScheduleCheckStrategyFactoryFactory create(AppModule module,
      Provider<GamePreferences> constantsProvider) {
    return new ScheduleCheckStrategyFactoryFactory(module, constantsProvider);
  }

  /**
   * Only the module's return value is null-checked. The GamePreferences argument is forwarded as
   * given.
   */
  public static ScheduleCheckStrategyFactory provideGameState(AppModule instance, GamePreferences constants) {
    return Preconditions.checkNotNullFromProvides(instance.provideScheduleCheckStrategyFactory(constants));
  }

  @Override
  public ScheduleCheckStrategyFactory get() {
    // The preferences provider is queried on every call.
    return provideGameState(module, constantsProvider.get());
  }
}
