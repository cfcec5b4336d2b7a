/*
 * Supplies RewardCalculator by resolving a ZenvaRioManager and passing it to
 * AppModule.provideRewardCalculator. MissionStorageFactory in this package takes a
 * RewardCalculator provider as one of its inputs.
 */
package app.di2;

import app.user.RewardCalculator;
import zenvario.ZenvaRioManager;

/**
 * Factory for RewardCalculator, built from a ZenvaRioManager provider.
 */
public final class RewardCalculatorFactory implements javax.inject.Provider<RewardCalculator> {
  private final AppModule module;

  /**
   * Named session but holds the ZenvaRioManager provider. It stays unresolved until get().
   */
  private final javax.inject.Provider<ZenvaRioManager> session;

  public RewardCalculatorFactory(AppModule module, javax.inject.Provider<ZenvaRioManager> session) {
    this.module = module;
    this.session = session;
  }

  public static RewardCalculatorFactory create(AppModule module, javax.inject.Provider<ZenvaRioManager> session) {
    return new RewardCalculatorFactory(module, session);
  }

  /**
   * The session is passed unchanged to AppModule.provideRewardCalculator.
   */
  public static RewardCalculator provideRewardCalculator(
      AppModule instance, ZenvaRioManager session) {
    // A null calculator from the module makes checkNotNullFromProvides throw NullPointerException.
    return dagger.internal.Preconditions.checkNotNullFromProvides(
        instance.provideRewardCalculator(session));
  }

  /**
   * The ZenvaRioManager is resolved again on each call.
   */
  @Override
  public RewardCalculator get() {
    return provideRewardCalculator(module, session.get());
  }
}
