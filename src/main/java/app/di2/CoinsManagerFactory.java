/*
 * Supplies CoinsManager instances from AppModule.provideCoinsManager. The static method lets a
 * caller build one from a module directly, and a null return raises NullPointerException in
 * checkNotNullFromProvides.
 */
package app.di2;

import com.rentania.mpuzzle.android.user.coins.CoinsManager;

/**
 * Factory for CoinsManager, built from the module alone.
 */
public final class CoinsManagerFactory implements javax.inject.Provider<CoinsManager> {
  private final AppModule module;

  public CoinsManagerFactory(AppModule module) {
    this.module = module;
  }

  public static CoinsManagerFactory create(AppModule module) {
    return new CoinsManagerFactory(module);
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
