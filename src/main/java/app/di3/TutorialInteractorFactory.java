/*
 * Bridges MainActivityModule.provideTutorialInteractor to a javax.inject.Provider of
 * TutorialInteractor. The factory holds the module plus one provider per argument. When get()
 * runs, each provider is resolved once and the five values go to the static provide. provide
 * forwards them in module order and throws through checkNotNullFromProvides if the module returns
 * null. Nothing is kept between calls, so every get() calls the module again.
 */
package app.di3;

import com.rentania.mpuzzle.android.TutorialPuzzleProvider;
import com.rentania.mpuzzle.android.PuzzleFactory;
import com.rentania.mpuzzle.android.constansts.TutorialPrefs;
import com.rentania.mpuzzle.database.PackagesRepository;
import analytics.AnalyticsManager;
import app.daily.TutorialInteractor;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Supplies a TutorialInteractor by passing five dependencies to module.provideTutorialInteractor.
 */
public final class TutorialInteractorFactory implements Provider<TutorialInteractor> {
  private final MainActivityModule module;

  /**
   * Resolved first in get(); it supplies the TutorialPuzzleProvider passed as the module's first
   * argument.
   */
  private final Provider<TutorialPuzzleProvider> tutorialGameProvider;

  private final Provider<PuzzleFactory> puzzleFactoryProvider;

  /**
   * Supplies PackagesRepository, the third module argument.
   */
  private final Provider<PackagesRepository> databaseProvider;

  /**
   * Supplies TutorialPrefs, the fourth module argument.
   */
  private final Provider<TutorialPrefs> constantsProvider;

  /**
   * Resolved last; its AnalyticsManager becomes the fifth argument.
   */
  private final Provider<AnalyticsManager> analyticsProvider;

  /**
   * The constructor stores the providers only; lookups happen in get().
   */
  public TutorialInteractorFactory(MainActivityModule module,
      Provider<TutorialPuzzleProvider> tutorialGameProvider,
      Provider<PuzzleFactory> puzzleFactoryProvider,
      Provider<PackagesRepository> databaseProvider,
      Provider<TutorialPrefs> constantsProvider,
      Provider<AnalyticsManager> analyticsProvider) {
    this.module = module;
    this.tutorialGameProvider = tutorialGameProvider;
    this.puzzleFactoryProvider = puzzleFactoryProvider;
    this.databaseProvider = databaseProvider;
    this.constantsProvider = constantsProvider;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * Static form of the constructor, with the same parameter order.
   */
  public static TutorialInteractorFactory create(MainActivityModule module,
      Provider<TutorialPuzzleProvider> tutorialGameProvider,
      Provider<PuzzleFactory> puzzleFactoryProvider,
      Provider<PackagesRepository> databaseProvider,
      Provider<TutorialPrefs> constantsProvider,
      Provider<AnalyticsManager> analyticsProvider) {
    return new TutorialInteractorFactory(module, tutorialGameProvider, puzzleFactoryProvider, databaseProvider, constantsProvider, analyticsProvider);
  }

  /**
   * Order must match provideTutorialInteractor: tutorial manager, puzzle factory, repository, tutorial
   * prefs, analytics. Keep these aligned when changing the module signature.
   */
  public static TutorialInteractor provide(MainActivityModule module,
      TutorialPuzzleProvider tutorialGameManager, PuzzleFactory puzzleFactory,
      PackagesRepository packagesRepository, TutorialPrefs tutorialPrefs,
      AnalyticsManager analyticsTracker) {
    // A null from any provider is passed on unchanged; only the module's return value is checked.
    return Preconditions.checkNotNullFromProvides(module.provideTutorialInteractor(tutorialGameManager, puzzleFactory, packagesRepository, tutorialPrefs, analyticsTracker));
  }

  @Override
  public TutorialInteractor get() {
    // Arguments are evaluated left to right, so the tutorial manager provider runs first and
    // analytics last. The PuzzleFactory provider may itself query a repository provider, so a
    // single call can reach that provider twice.
    return provide(module, tutorialGameProvider.get(), puzzleFactoryProvider.get(), databaseProvider.get(), constantsProvider.get(), analyticsProvider.get());
  }
}
