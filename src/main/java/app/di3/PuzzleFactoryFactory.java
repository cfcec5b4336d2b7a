/*
 * Creates a PuzzleFactory from a DataController and a PackagesRepository by calling
 * MainActivityModule.providePuzzleFactory. The constructor and create only hold the module and the
 * two providers, get resolves those providers, and the static provide makes the module call and
 * null check. No result is stored, so repeated get calls run the module each time.
 */
package app.di3;

import com.rentania.mpuzzle.android.PuzzleFactory;
import com.rentania.mpuzzle.database.PackagesRepository;
import data.DataController;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Supplies a PuzzleFactory from module.providePuzzleFactory, given a DataController and the
 * packages repository.
 */
public final class PuzzleFactoryFactory implements Provider<PuzzleFactory> {
  private final MainActivityModule module;

  private final Provider<DataController> dataControllerProvider;

  private final Provider<PackagesRepository> databaseProvider;

  public PuzzleFactoryFactory(MainActivityModule module,
      Provider<DataController> dataControllerProvider,
      Provider<PackagesRepository> databaseProvider) {
    this.module = module;
    this.dataControllerProvider = dataControllerProvider;
    this.databaseProvider = databaseProvider;
  }

  /**
   * Arguments pass straight through, and nulls surface only in get.
   */
  public static PuzzleFactoryFactory create(MainActivityModule module,
      Provider<DataController> dataControllerProvider,
      Provider<PackagesRepository> databaseProvider) {
    return new PuzzleFactoryFactory(module, dataControllerProvider, databaseProvider);
  }

  /**
   * Argument order matches providePuzzleFactory: data controller first, then repository.
   */
  public static PuzzleFactory provide(MainActivityModule module, DataController dataController,
      PackagesRepository packagesRepository) {
    // The two parameter types differ, so a swapped order would not compile. A null result from the
    // module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.providePuzzleFactory(dataController, packagesRepository));
  }

  @Override
  public PuzzleFactory get() {
    // The data controller provider is queried before the repository provider on each call; nothing
    // is cached.
    return provide(module, dataControllerProvider.get(), databaseProvider.get());
  }
}
