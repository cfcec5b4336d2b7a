package app.di2;

import com.rentania.mpuzzle.android.user.coins.CoinsManager;

/**
 * Factory for CoinsManager, built from the module alone.
 */
public final class CoinsFactory implements javax.inject.Provider<CoinsManager> {
  private final AppModule module;

  public CoinsFactory(AppModule module) {
    this.module = module;
  }

  public static CoinsFactory create(AppModule module) {
    return new CoinsFactory(module);
  }

  public static CoinsManager provideCoinsManager(AppModule instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(
        instance.provideCoinsManager());
  }

  /**
   * Each call asks the module again. No instance is held here.
   */
  @Override
  public CoinsManager get() {
    return provideCoinsManager(module);
  }
}
