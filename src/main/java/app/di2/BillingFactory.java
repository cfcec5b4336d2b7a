package app.di2;

import app.user.PuzzleAccessChecker;

/**
 * Factory for PuzzleAccessChecker, built from the module alone. It is the input that
 * PackDownloaderFactory holds as "resource".
 */
public final class BillingFactory implements javax.inject.Provider<PuzzleAccessChecker> {
  private final AppModule module;

  public BillingFactory(AppModule module) {
    this.module = module;
  }

  public static BillingFactory create(AppModule module) {
    return new BillingFactory(module);
  }

  public static PuzzleAccessChecker providePuzzleAccessChecker(AppModule instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(
        instance.providePuzzleAccessChecker());
  }

  /**
   * Each call asks the module again. This factory caches nothing.
   */
  @Override
  public PuzzleAccessChecker get() {
    return providePuzzleAccessChecker(module);
  }
}
