package app.di3;

import com.rentania.mpuzzle.android.game.fragments.dialog.focus.FocusManager;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Supplies a FocusManager from module.provideFocusManager with no extra dependencies.
 */
public final class FocusDialogFactory implements Provider<FocusManager> {
  private final MainActivityModule module;

  public FocusDialogFactory(MainActivityModule module) {
    this.module = module;
  }

  public static FocusDialogFactory create(MainActivityModule module) {
    return new FocusDialogFactory(module);
  }

  public static FocusManager provide(MainActivityModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideFocusManager());
  }

  @Override
  public FocusManager get() {
    // No caching: every call delegates to the module through provide.
    return provide(module);
  }
}
