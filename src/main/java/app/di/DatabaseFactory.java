package app.di;

import com.rentania.mpuzzle.database.PackagesRepository;

import app.level.LevelManager;

import app.user.PuzzleAccessChecker;

import storage.Database;

import kn.a_2;

import xm.b_2;

/**
 * Produces Database from the data module using the repository, level manager and access checker.
 */
public final class DatabaseFactory implements a_2 {
  private final DataModule dataModule;

  private final a_2<PackagesRepository> databaseProvider;

  private final a_2<LevelManager> cacheProvider;

  private final a_2<PuzzleAccessChecker> repositoryProvider;

  public DatabaseFactory(DataModule dataModule,
      a_2<PackagesRepository> databaseProvider,
      a_2<LevelManager> cacheProvider,
      a_2<PuzzleAccessChecker> repositoryProvider) {
    this.dataModule = dataModule;
    this.databaseProvider = databaseProvider;
    this.cacheProvider = cacheProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static DatabaseFactory create(DataModule dataModule,
      a_2<PackagesRepository> databaseProvider,
      a_2<LevelManager> cacheProvider,
      a_2<PuzzleAccessChecker> repositoryProvider) {
    return new DatabaseFactory(dataModule, databaseProvider, cacheProvider, repositoryProvider);
  }

  /**
   * The module's database method receives the three values in this order, and its result goes
   * through b_2.e.
   */
  public static Database provideDatabase(DataModule instance,
      PackagesRepository database, LevelManager cache, PuzzleAccessChecker repository) {
    return b_2.e(instance.database(database, cache, repository));
  }

  @Override
  public Database get() {
    // Each provider is queried once per call.
    return provideDatabase(dataModule, databaseProvider.get(), cacheProvider.get(), repositoryProvider.get());
  }
}
