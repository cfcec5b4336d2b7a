package app.di;

import com.rentania.mpuzzle.android.constansts.GamePreferences;

import app.notification.check.ScheduleCheckStrategyFactory;

import javax.inject.Provider;

import dagger.internal.Preconditions;

/**
 * Produces GameState from GamePreferences via the module.
 */
public final class GameStateFactory implements Provider {
  private final AppModule module;

  private final Provider<GamePreferences> constantsProvider;

  public GameStateFactory(AppModule module,
      Provider<GamePreferences> constantsProvider) {
    this.module = module;
    this.constantsProvider = constantsProvider;
  }

  public static GameStateFactory create(AppModule module,
      Provider<GamePreferences> constantsProvider) {
    return new GameStateFactory(module, constantsProvider);
  }

  public static ScheduleCheckStrategyFactory provideGameState(AppModule instance, GamePreferences constants) {
    return Preconditions.checkNotNullFromProvides(instance.provideScheduleCheckStrategyFactory(constants));
  }

  @Override
  public ScheduleCheckStrategyFactory get() {
    // The preferences provider is queried on every call.
    return provideGameState(module, constantsProvider.get());
  }
}
