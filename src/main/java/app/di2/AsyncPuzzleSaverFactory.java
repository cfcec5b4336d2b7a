/*
 * Supplies AsyncPuzzleSaver instances by calling AppModule.provideAsyncPuzzleSaver, and
 * checkNotNullFromProvides throws NullPointerException if the module returns null. The app
 * component wraps this factory in DoubleCheck, so there the module is asked only once per process.
 */
package app.di2;

import puzzle.util.AsyncPuzzleSaver;

/**
 * Factory for AsyncPuzzleSaver, built from the module alone.
 */
public final class AsyncPuzzleSaverFactory implements javax.inject.Provider<AsyncPuzzleSaver> {
  private final AppModule module;

  public AsyncPuzzleSaverFactory(AppModule module) {
    this.module = module;
  }

  public static AsyncPuzzleSaverFactory create(AppModule module) {
    return new AsyncPuzzleSaverFactory(module);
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
