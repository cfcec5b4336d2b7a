package app.di2;

import com.rentania.mpuzzle.android.PuzzleProvider;
import com.rentania.mpuzzle.database.PackagesRepository;
import campaign.CampaignManager;
import puzzle.util.AsyncPuzzleSaver;

/**
 * Factory for PuzzleProvider. The field "levels" holds a CampaignManager and "resource" holds an
 * AsyncPuzzleSaver.
 */
public final class GameFactory implements kn.a_2<PuzzleProvider> {
  private final AppModule module;

  private final kn.a_2<PackagesRepository> database;

  private final kn.a_2<CampaignManager> levels;

  private final kn.a_2<AsyncPuzzleSaver> resource;

  public GameFactory(
      AppModule module,
      kn.a_2<PackagesRepository> database,
      kn.a_2<CampaignManager> levels,
      kn.a_2<AsyncPuzzleSaver> resource) {
    this.module = module;
    this.database = database;
    this.levels = levels;
    this.resource = resource;
  }

  public static GameFactory create(
      AppModule module,
      kn.a_2<PackagesRepository> database,
      kn.a_2<CampaignManager> levels,
      kn.a_2<AsyncPuzzleSaver> resource) {
    return new GameFactory(module, database, levels, resource);
  }

  /**
   * The order is repository, campaign manager, then saver, which must match
   * AppModule.providePuzzleProvider.
   */
  public static PuzzleProvider providePuzzleProvider(
      AppModule instance, PackagesRepository database, CampaignManager levels,
      AsyncPuzzleSaver resource) {
    return xm.b_2.e(
        instance.providePuzzleProvider(database, levels, resource));
  }

  /**
   * All three providers are resolved again on each call. This class keeps no PuzzleProvider.
   */
  @Override
  public PuzzleProvider get() {
    return providePuzzleProvider(module, database.get(), levels.get(), resource.get());
  }
}
