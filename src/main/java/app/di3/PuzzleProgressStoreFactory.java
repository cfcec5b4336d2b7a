/*
 * Supplies a PuzzleProgressStore by resolving GamePreferences and passing them to
 * MainActivityModule.providePuzzleProgressStore. get does only the provider lookup and then reuses
 * the static provide. A caller already holding preferences therefore gets the same module call and
 * null check without a provider.
 */
package app.di3;

import com.rentania.mpuzzle.android.constansts.GamePreferences;
import javax.inject.Provider;
import progress.PuzzleProgressStore;
import dagger.internal.Preconditions;

/**
 * Supplies a PuzzleProgressStore from module.providePuzzleProgressStore, given GamePreferences.
 */
public final class PuzzleProgressStoreFactory implements Provider<PuzzleProgressStore> {
  private final MainActivityModule module;

  /**
   * Resolved once per get, and its value is the module's only input.
   */
  private final Provider<GamePreferences> constantsProvider;

  public PuzzleProgressStoreFactory(MainActivityModule module,
      Provider<GamePreferences> constantsProvider) {
    this.module = module;
    this.constantsProvider = constantsProvider;
  }

  public static PuzzleProgressStoreFactory create(MainActivityModule module,
      Provider<GamePreferences> constantsProvider) {
    return new PuzzleProgressStoreFactory(module, constantsProvider);
  }

  /**
   * The module result is passed through Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static PuzzleProgressStore provide(MainActivityModule module,
      GamePreferences gamePreferences) {
    // A null store therefore ends in NullPointerException rather than being returned.
    return Preconditions.checkNotNullFromProvides(module.providePuzzleProgressStore(gamePreferences));
  }

  @Override
  public PuzzleProgressStore get() {
    // No caching here; every call reaches the preferences provider and the module.
    return provide(module, constantsProvider.get());
  }
}
