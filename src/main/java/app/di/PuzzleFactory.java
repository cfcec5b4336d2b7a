package app.di;

import interactor.Puzzle;

import config.Constants;

import alarm.AlarmScheduler;

import kn.a_2;

import xm.b_2;

/**
 * Builds a Puzzle from Constants and AlarmScheduler taken from the two providers.
 */
public final class PuzzleFactory implements a_2 {
  private final AppModule module;

  private final a_2<Constants> puzzleProvider;

  private final a_2<AlarmScheduler> optionsProvider;

  public PuzzleFactory(AppModule module, a_2<Constants> puzzleProvider,
      a_2<AlarmScheduler> optionsProvider) {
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
      a_2<Constants> puzzleProvider,
      a_2<AlarmScheduler> optionsProvider) {
    return new PuzzleFactory(module, puzzleProvider, optionsProvider);
  }

  public static Puzzle providePuzzle(AppModule instance, Constants constants,
      AlarmScheduler scheduler) {
    return b_2.e(instance.puzzle(constants, scheduler));
  }
}
