/*
 * Turns DataModule.provideLocalNotificationBuilderFactory into a Provider of
 * LocalNotificationBuilderFactory. The instance holds the module and three providers, and get()
 * reads them in a fixed order: PackagesRepository, LevelManager, PuzzleAccessChecker. It hands
 * those values to the static provideDatabase, which forwards them to the module and throws
 * NullPointerException if the module returns null. The static create and the constructor wire the
 * factory the same way.
 */
package app.di;

import com.rentania.mpuzzle.database.PackagesRepository;

import app.level.LevelManager;

import app.user.PuzzleAccessChecker;

import app.notification.builder.LocalNotificationBuilderFactory;

import javax.inject.Provider;

import dagger.internal.Preconditions;

/**
 * Produces Database from the data module using the repository, level manager and access checker.
 */
public final class LocalNotificationBuilderFactoryFactory implements Provider {
  private final DataModule dataModule;

  /**
   * Supplies the PackagesRepository, the first argument of the module call.
   */
  private final Provider<PackagesRepository> databaseProvider;

  /**
   * Supplies the LevelManager, the second argument of the module call.
   */
  private final Provider<LevelManager> cacheProvider;

  /**
   * Supplies the PuzzleAccessChecker, the third and last argument of the module call.
   */
  private final Provider<PuzzleAccessChecker> repositoryProvider;

  public LocalNotificationBuilderFactoryFactory(DataModule dataModule,
      Provider<PackagesRepository> databaseProvider,
      Provider<LevelManager> cacheProvider,
      Provider<PuzzleAccessChecker> repositoryProvider) {
    this.dataModule = dataModule;
    this.databaseProvider = databaseProvider;
    this.cacheProvider = cacheProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static LocalNotificationBuilderFactoryFactory create(DataModule dataModule,
      Provider<PackagesRepository> databaseProvider,
      Provider<LevelManager> cacheProvider,
      Provider<PuzzleAccessChecker> repositoryProvider) {
    return new LocalNotificationBuilderFactoryFactory(dataModule, databaseProvider, cacheProvider, repositoryProvider);
  }

  /**
   * The module's database method receives the three values in this order, and its result goes
   * through Preconditions.checkNotNullFromProvides.
   */
  public static LocalNotificationBuilderFactory provideDatabase(DataModule instance,
      PackagesRepository database, LevelManager cache, PuzzleAccessChecker repository) {
    // Only the module's result is null-checked. A null from any of the three providers reaches the
    // module unchanged.
    return Preconditions.checkNotNullFromProvides(instance.provideLocalNotificationBuilderFactory(database, cache, repository));
  }

  @Override
  public LocalNotificationBuilderFactory get() {
    // Each provider is queried once per call.
    return provideDatabase(dataModule, databaseProvider.get(), cacheProvider.get(), repositoryProvider.get());
  }
}
