/*
 * Provider that returns the module's MainActivity on each get(); the static provideActivity does
 * the same for callers with no factory instance, and both throw a NullPointerException if the
 * module returns null.
 */
package app.di3;

import com.rentania.mpuzzle.android.activities.MainActivity;

public final class MainActivityFactory implements javax.inject.Provider<MainActivity> {
  private final MainActivityModule module;

  public MainActivityFactory(MainActivityModule module) {
    this.module = module;
  }

  public static MainActivityFactory create(MainActivityModule module) {
    return new MainActivityFactory(module);
  }

  public static MainActivity provideActivity(MainActivityModule module) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideActivity());
  }

  @Override
  public MainActivity get() {
    return provideActivity(module);
  }
}
