package app.di;

import com.rentania.mpuzzle.android.constansts.GamePreferences;

import config.GameState;

import kn.a_2;

import xm.b_2;

/**
 * Produces GameState from GamePreferences via the module.
 */
public final class GameStateFactory implements a_2 {
  private final AppModule module;

  private final a_2<GamePreferences> constantsProvider;

  public GameStateFactory(AppModule module,
      a_2<GamePreferences> constantsProvider) {
    this.module = module;
    this.constantsProvider = constantsProvider;
  }

  public static GameStateFactory create(AppModule module,
      a_2<GamePreferences> constantsProvider) {
    return new GameStateFactory(module, constantsProvider);
  }

  public static GameState provideGameState(AppModule instance, GamePreferences constants) {
    return b_2.e(instance.gameState(constants));
  }

  @Override
  public GameState get() {
    // The preferences provider is queried on every call.
    return provideGameState(module, constantsProvider.get());
  }
}
