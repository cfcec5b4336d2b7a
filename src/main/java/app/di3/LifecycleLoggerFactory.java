/*
 * Dagger-style provider that hands out a LifecycleLogger on every get() by calling
 * MainActivityModule.provideLifecycleLogger, throwing a NullPointerException if the module ever
 * returns null.
 */
package app.di3;

import com.rentania.mpuzzle.android.activities.LifecycleLogger;

public final class LifecycleLoggerFactory implements javax.inject.Provider<LifecycleLogger> {
  private final MainActivityModule module;

  public LifecycleLoggerFactory(MainActivityModule module) {
    this.module = module;
  }

  public static LifecycleLoggerFactory create(MainActivityModule module) {
    return new LifecycleLoggerFactory(module);
  }

  public static LifecycleLogger provideLifecycleLogger(MainActivityModule module) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideLifecycleLogger());
  }

  @Override
  public LifecycleLogger get() {
    return provideLifecycleLogger(module);
  }
}
