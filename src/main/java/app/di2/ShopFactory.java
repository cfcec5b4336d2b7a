package app.di2;

import app.user.FavoritesManager;

/**
 * Factory for FavoritesManager, built from the module alone. The class name does not match the
 * type it produces.
 */
public final class ShopFactory implements javax.inject.Provider<FavoritesManager> {
  private final AppModule module;

  public ShopFactory(AppModule module) {
    this.module = module;
  }

  public static ShopFactory create(AppModule module) {
    return new ShopFactory(module);
  }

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
