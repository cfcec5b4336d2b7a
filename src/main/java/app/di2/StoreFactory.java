package app.di2;

import app.user.RewardCalculator;
import zenvario.ZenvaRioManager;

/**
 * Factory for RewardCalculator, built from a ZenvaRioManager provider. The class name does not
 * match the type it produces.
 */
public final class StoreFactory implements javax.inject.Provider<RewardCalculator> {
  private final AppModule module;

  private final javax.inject.Provider<ZenvaRioManager> session;

  public StoreFactory(AppModule module, javax.inject.Provider<ZenvaRioManager> session) {
    this.module = module;
    this.session = session;
  }

  public static StoreFactory create(AppModule module, javax.inject.Provider<ZenvaRioManager> session) {
    return new StoreFactory(module, session);
  }

  /**
   * The session is passed unchanged to AppModule.provideRewardCalculator.
   */
  public static RewardCalculator provideRewardCalculator(
      AppModule instance, ZenvaRioManager session) {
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
