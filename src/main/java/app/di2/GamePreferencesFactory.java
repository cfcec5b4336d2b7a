/*
 * Provides the com.rentania.mpuzzle.android.constansts.GamePreferences instance that
 * AppModule.provideGamePreferences returns, through get() or a static helper.
 */
package app.di2;

import com.rentania.mpuzzle.android.constansts.GamePreferences;

/**
 * Factory for GamePreferences, built from the module alone.
 */
public final class GamePreferencesFactory implements javax.inject.Provider<GamePreferences> {
  private final AppModule module;

  public GamePreferencesFactory(AppModule module) {
    this.module = module;
  }

  public static GamePreferencesFactory create(AppModule module) {
    return new GamePreferencesFactory(module);
  }

  /**
   * Despite the helper's name, it calls AppModule.provideGamePreferences. A null result makes
   * checkNotNullFromProvides throw NullPointerException.
   */
  public static GamePreferences provideConstantsManager(AppModule instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(
        instance.provideGamePreferences());
  }

  /**
   * Each call asks the module again. This factory caches nothing.
   */
  @Override
  public GamePreferences get() {
    return provideConstantsManager(module);
  }
}
