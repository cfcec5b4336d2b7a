/*
 * Turns AppModule.provideConfigs into a javax.inject.Provider of GameConfigsRepository and
 * resolves the IngaTracker only when get() is called. Because it stores the tracker's provider
 * rather than a tracker, the factory can be built before any tracker exists.
 */
package app.di2;

import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsRepository;
import com.rentania.utils.ad.inga.IngaTracker;

/**
 * Factory for GameConfigsRepository. It takes an IngaTracker provider, held in the field "ads".
 */
public final class GameConfigsRepositoryFactory implements javax.inject.Provider<GameConfigsRepository> {
  private final AppModule module;

  private final javax.inject.Provider<IngaTracker> ads;

  public GameConfigsRepositoryFactory(AppModule module, javax.inject.Provider<IngaTracker> ads) {
    this.module = module;
    this.ads = ads;
  }

  /**
   * Same effect as the constructor; it lets wiring code build the factory through a static call.
   */
  public static GameConfigsRepositoryFactory create(AppModule module, javax.inject.Provider<IngaTracker> ads) {
    return new GameConfigsRepositoryFactory(module, ads);
  }

  /**
   * The tracker is passed unchanged to AppModule.provideConfigs.
   */
  public static GameConfigsRepository provideConfigs(AppModule instance, IngaTracker ads) {
    // If the module returns null, checkNotNullFromProvides throws NullPointerException, so get()
    // never hands out a null repository.
    return dagger.internal.Preconditions.checkNotNullFromProvides(
        instance.provideConfigs(ads));
  }

  /**
   * The tracker provider is resolved on every call.
   */
  @Override
  public GameConfigsRepository get() {
    return provideConfigs(module, ads.get());
  }
}
