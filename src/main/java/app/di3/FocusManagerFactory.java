/*
 * Adapts module.provideFocusManager to the Provider interface. The stored module is the only
 * state, and the static provide lets callers skip the factory object.
 */
package app.di3;

import com.rentania.mpuzzle.android.game.fragments.dialog.focus.FocusManager;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Supplies a FocusManager from module.provideFocusManager with no extra dependencies.
 */
public final class FocusManagerFactory implements Provider<FocusManager> {
  private final MainActivityModule module;

  public FocusManagerFactory(MainActivityModule module) {
    this.module = module;
  }

  public static FocusManagerFactory create(MainActivityModule module) {
    return new FocusManagerFactory(module);
  }

  public static FocusManager provide(MainActivityModule module) {
    // The module's result goes through checkNotNullFromProvides, so a null focus manager fails
    // here.
    return Preconditions.checkNotNullFromProvides(module.provideFocusManager());
  }

  @Override
  public FocusManager get() {
    // No caching: every call delegates to the module through provide.
    return provide(module);
  }
}
