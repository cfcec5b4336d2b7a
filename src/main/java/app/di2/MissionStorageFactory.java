/*
 * Produces MissionStorage by resolving four providers (PackagesRepository, LevelManager,
 * CloudDownloader and RewardCalculator) and handing the values to AppModule.provideMissionsRepo.
 * Construction stores references only. All resolution happens in get(), so any side effects of
 * creating those dependencies happen at that point. RewardCalculatorFactory and
 * PackagesRepositoryFactory in this package build two of the input types.
 */
package app.di2;

import app.daily.CloudDownloader;
import app.level.LevelManager;
import app.user.RewardCalculator;
import com.rentania.mpuzzle.android.missions.MissionStorage;
import com.rentania.mpuzzle.database.PackagesRepository;

/**
 * Factory for MissionStorage. It only holds the module and four providers, and builds nothing
 * until get() is called. The field names do not match the types they carry: "analytics" holds
 * LevelManager, "profile" holds CloudDownloader and "store" holds RewardCalculator.
 */
public final class MissionStorageFactory implements javax.inject.Provider<MissionStorage> {
  private final AppModule module;

  /**
   * Of the four inputs, only this one keeps a field name that matches its type.
   */
  private final javax.inject.Provider<PackagesRepository> database;

  private final javax.inject.Provider<LevelManager> analytics;

  private final javax.inject.Provider<CloudDownloader> profile;

  private final javax.inject.Provider<RewardCalculator> store;

  public MissionStorageFactory(
      AppModule module,
      javax.inject.Provider<PackagesRepository> database,
      javax.inject.Provider<LevelManager> analytics,
      javax.inject.Provider<CloudDownloader> profile,
      javax.inject.Provider<RewardCalculator> store) {
    this.module = module;
    this.database = database;
    this.analytics = analytics;
    this.profile = profile;
    this.store = store;
  }

  public static MissionStorageFactory create(
      AppModule module,
      javax.inject.Provider<PackagesRepository> database,
      javax.inject.Provider<LevelManager> analytics,
      javax.inject.Provider<CloudDownloader> profile,
      javax.inject.Provider<RewardCalculator> store) {
    return new MissionStorageFactory(module, database, analytics, profile, store);
  }

  /**
   * The arguments go to AppModule in the same order as its parameters. Reordering them here
   * changes which dependency fills which slot.
   */
  public static MissionStorage provideMissionsRepo(
      AppModule instance,
      PackagesRepository database,
      LevelManager analytics,
      CloudDownloader profile,
      RewardCalculator store) {
    // A null MissionStorage from the module causes checkNotNullFromProvides to throw
    // NullPointerException.
    return dagger.internal.Preconditions.checkNotNullFromProvides(
        instance.provideMissionsRepo(database, analytics, profile, store));
  }

  /**
   * Each call resolves all four providers again and calls the module again. This class caches no
   * result.
   */
  @Override
  public MissionStorage get() {
    // Java evaluates the arguments left to right, so the repository is resolved first and the
    // RewardCalculator last. If an earlier provider throws, the later ones are never asked.
    return provideMissionsRepo(
        module,
        database.get(),
        analytics.get(),
        profile.get(),
        store.get());
  }
}
