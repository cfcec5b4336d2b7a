/*
 * Exposes AppModule.provideRescheduleInteractor as a Provider of RescheduleInteractor. get() reads
 * a RescheduleCheckStrategyFactory and an AlarmScheduler from the two providers and passes them,
 * in that order, to the static providePuzzle. That method calls the module and throws
 * NullPointerException if the module returns null.
 */
package app.di;

import app.notification.RescheduleInteractor;

import app.notification.check.RescheduleCheckStrategyFactory;

import alarm.AlarmScheduler;

import javax.inject.Provider;

import dagger.internal.Preconditions;

/**
 * Builds a Puzzle from Constants and AlarmScheduler taken from the two providers.
 */
public final class RescheduleInteractorFactory implements Provider {
  private final AppModule module;

  /**
   * Supplies the RescheduleCheckStrategyFactory, the first module argument.
   */
  private final Provider<RescheduleCheckStrategyFactory> puzzleProvider;

  /**
   * Supplies the AlarmScheduler, the second module argument.
   */
  private final Provider<AlarmScheduler> optionsProvider;

  public RescheduleInteractorFactory(AppModule module, Provider<RescheduleCheckStrategyFactory> puzzleProvider,
      Provider<AlarmScheduler> optionsProvider) {
    this.module = module;
    this.puzzleProvider = puzzleProvider;
    this.optionsProvider = optionsProvider;
  }

  @Override
  public RescheduleInteractor get() {
    // Both providers are queried on every call, so any caching depends on them.
    return providePuzzle(module, puzzleProvider.get(), optionsProvider.get());
  }

  public static RescheduleInteractorFactory create(AppModule module,
      Provider<RescheduleCheckStrategyFactory> puzzleProvider,
      Provider<AlarmScheduler> optionsProvider) {
    return new RescheduleInteractorFactory(module, puzzleProvider, optionsProvider);
  }

  public static RescheduleInteractor providePuzzle(AppModule instance, RescheduleCheckStrategyFactory constants,
      AlarmScheduler scheduler) {
    // The inputs are not checked, so a null from either provider reaches the module as is.
    return Preconditions.checkNotNullFromProvides(instance.provideRescheduleInteractor(constants, scheduler));
  }
}
