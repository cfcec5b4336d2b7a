package app.di2;

import puzzle.util.AsyncPuzzleSaver;

/**
 * Factory for AsyncPuzzleSaver, built from the module alone. The class name does not match the
 * type it produces.
 */
public final class ResourceManagerFactory implements javax.inject.Provider<AsyncPuzzleSaver> {
  private final AppModule module;

  public ResourceManagerFactory(AppModule module) {
    this.module = module;
  }

  public static ResourceManagerFactory create(AppModule module) {
    return new ResourceManagerFactory(module);
  }

  public static AsyncPuzzleSaver provideAsyncPuzzleSaver(AppModule instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(
        instance.provideAsyncPuzzleSaver());
  }

  /**
   * Each call asks the module again. This factory caches nothing.
   */
  @Override
  public AsyncPuzzleSaver get() {
    return provideAsyncPuzzleSaver(module);
  }
}
