package app.di;

import interactor.Puzzle;

import config.Constants;

import alarm.AlarmScheduler;

import javax.inject.Provider;

import dagger.internal.Preconditions;

/**
 * Builds a Puzzle from Constants and AlarmScheduler taken from the two providers.
 */
public final class PuzzleFactory implements Provider {
  private final AppModule module;

  private final Provider<Constants> puzzleProvider;

  private final Provider<AlarmScheduler> optionsProvider;

  public PuzzleFactory(AppModule module, Provider<Constants> puzzleProvider,
      Provider<AlarmScheduler> optionsProvider) {
    this.module = module;
    this.puzzleProvider = puzzleProvider;
    this.optionsProvider = optionsProvider;
  }

  @Override
  public Puzzle get() {
    // Both providers are queried on every call, so any caching depends on them.
    return providePuzzle(module, puzzleProvider.get(), optionsProvider.get());
  }

  public static PuzzleFactory create(AppModule module,
      Provider<Constants> puzzleProvider,
      Provider<AlarmScheduler> optionsProvider) {
    return new PuzzleFactory(module, puzzleProvider, optionsProvider);
  }

  public static Puzzle providePuzzle(AppModule instance, Constants constants,
      AlarmScheduler scheduler) {
    return Preconditions.checkNotNullFromProvides(instance.puzzle(constants, scheduler));
  }
}
