/*
 * Builds a RateItManager from a GameConfigsRepository by calling
 * MainActivityModule.provideRateItManager. The constructor and create store references only. get
 * resolves the config provider and forwards to the static provide, which holds the module call and
 * null check, so both entry points return the same kind of result.
 */
package app.di3;

import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsRepository;
import com.rentania.mpuzzle.android.game.fragments.dialog.rateit.RateItManager;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Supplies a RateItManager from module.provideRateItManager, given a GameConfigsRepository.
 */
public final class RateItManagerFactory implements Provider<RateItManager> {
  private final MainActivityModule module;

  private final Provider<GameConfigsRepository> configProvider;

  public RateItManagerFactory(MainActivityModule module,
      Provider<GameConfigsRepository> configProvider) {
    this.module = module;
    this.configProvider = configProvider;
  }

  /**
   * Does no argument checks, so a null provider fails on the first get.
   */
  public static RateItManagerFactory create(MainActivityModule module,
      Provider<GameConfigsRepository> configProvider) {
    return new RateItManagerFactory(module, configProvider);
  }

  /**
   * The module result is checked through Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static RateItManager provide(MainActivityModule module,
      GameConfigsRepository gameConfigsRepository) {
    // A null manager from the module ends in NullPointerException, so callers never see null.
    return Preconditions.checkNotNullFromProvides(module.provideRateItManager(gameConfigsRepository));
  }

  @Override
  public RateItManager get() {
    // The config provider is queried anew for every get(); nothing is cached here.
    return provide(module, configProvider.get());
  }
}
