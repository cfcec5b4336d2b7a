/*
 * Exposes AppModule.provideFavoritesManager as a javax.inject.Provider, with a static helper for
 * callers that hold the module but no factory instance.
 */
package app.di2;

import app.user.FavoritesManager;

/**
 * Factory for FavoritesManager, built from the module alone.
 */
public final class FavoritesManagerFactory implements javax.inject.Provider<FavoritesManager> {
  private final AppModule module;

  public FavoritesManagerFactory(AppModule module) {
    this.module = module;
  }

  public static FavoritesManagerFactory create(AppModule module) {
    return new FavoritesManagerFactory(module);
  }

  /**
   * Returns the module's FavoritesManager after checkNotNullFromProvides, which throws
   * NullPointerException on null.
   */
  public static FavoritesManager provideFavoritesManager(AppModule instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(
        instance.provideFavoritesManager());
  }

  /**
   * Each call asks the module again. No instance is held here.
   */
  @Override
  public FavoritesManager get() {
    return provideFavoritesManager(module);
  }
}
