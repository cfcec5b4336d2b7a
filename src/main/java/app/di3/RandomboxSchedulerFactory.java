/*
 * Builds a RandomboxScheduler by taking a RewardCalculator from the stored provider and passing it
 * to the module's provideRandomboxScheduler. The static provide does the same step for a caller
 * that already holds the calculator.
 */
package app.di3;

import app.user.RewardCalculator;
import com.rentania.mpuzzle.android.game.fragments.packageselector.RandomboxScheduler;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class RandomboxSchedulerFactory implements Provider<RandomboxScheduler> {
  private final MainActivityModule module;

  private final Provider<RewardCalculator> schedulerProvider;

  public RandomboxSchedulerFactory(MainActivityModule module,
      Provider<RewardCalculator> schedulerProvider) {
    this.module = module;
    this.schedulerProvider = schedulerProvider;
  }

  public static RandomboxSchedulerFactory create(MainActivityModule module,
      Provider<RewardCalculator> schedulerProvider) {
    return new RandomboxSchedulerFactory(module, schedulerProvider);
  }

  public static RandomboxScheduler provide(MainActivityModule module,
      RewardCalculator rewardCalculator) {
    // Dagger's check throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(module.provideRandomboxScheduler(rewardCalculator));
  }

  @Override
  public RandomboxScheduler get() {
    // The RewardCalculator is fetched from the provider on every get call.
    return provide(module, schedulerProvider.get());
  }
}
