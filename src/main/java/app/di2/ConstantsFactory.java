package app.di2;

import com.rentania.mpuzzle.android.constansts.GamePreferences;

/**
 * Factory for GamePreferences, built from the module alone. The class name does not match the type
 * it produces.
 */
public final class ConstantsFactory implements javax.inject.Provider<GamePreferences> {
  private final AppModule module;

  public ConstantsFactory(AppModule module) {
    this.module = module;
  }

  public static ConstantsFactory create(AppModule module) {
    return new ConstantsFactory(module);
  }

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
