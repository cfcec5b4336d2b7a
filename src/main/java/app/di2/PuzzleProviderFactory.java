/*
 * Builds PuzzleProvider values from a PackagesRepository, a CampaignManager and an
 * AsyncPuzzleSaver through AppModule.providePuzzleProvider. The factory only stores the module and
 * three providers, so construction never creates the repository, campaign manager or saver; that
 * happens in get(). PackagesRepositoryFactory in this package produces the repository type used
 * here.
 */
package app.di2;

import com.rentania.mpuzzle.android.PuzzleProvider;
import com.rentania.mpuzzle.database.PackagesRepository;
import campaign.CampaignManager;
import puzzle.util.AsyncPuzzleSaver;

/**
 * Factory for PuzzleProvider. The field "levels" holds a CampaignManager and "resource" holds an
 * AsyncPuzzleSaver.
 */
public final class PuzzleProviderFactory implements javax.inject.Provider<PuzzleProvider> {
  private final AppModule module;

  private final javax.inject.Provider<PackagesRepository> database;

  private final javax.inject.Provider<CampaignManager> levels;

  private final javax.inject.Provider<AsyncPuzzleSaver> resource;

  public PuzzleProviderFactory(
      AppModule module,
      javax.inject.Provider<PackagesRepository> database,
      javax.inject.Provider<CampaignManager> levels,
      javax.inject.Provider<AsyncPuzzleSaver> resource) {
    this.module = module;
    this.database = database;
    this.levels = levels;
    this.resource = resource;
  }

  public static PuzzleProviderFactory create(
      AppModule module,
      javax.inject.Provider<PackagesRepository> database,
      javax.inject.Provider<CampaignManager> levels,
      javax.inject.Provider<AsyncPuzzleSaver> resource) {
    return new PuzzleProviderFactory(module, database, levels, resource);
  }

  /**
   * The order is repository, campaign manager, then saver, which must match
   * AppModule.providePuzzleProvider.
   */
  public static PuzzleProvider providePuzzleProvider(
      AppModule instance, PackagesRepository database, CampaignManager levels,
      AsyncPuzzleSaver resource) {
    // A null provider from the module becomes a NullPointerException from
    // checkNotNullFromProvides.
    return dagger.internal.Preconditions.checkNotNullFromProvides(
        instance.providePuzzleProvider(database, levels, resource));
  }

  /**
   * All three providers are resolved again on each call. This class keeps no PuzzleProvider.
   */
  @Override
  public PuzzleProvider get() {
    // Arguments resolve left to right: repository, then campaign manager, then saver. A throwing
    // provider stops the later ones from being called.
    return providePuzzleProvider(module, database.get(), levels.get(), resource.get());
  }
}
