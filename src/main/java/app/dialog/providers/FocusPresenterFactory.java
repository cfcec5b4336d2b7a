/*
 * Produces a FocusPresenter on demand: get() asks the stored provider for a FocusManager, passes
 * it to the module's createFocusDialogPresenter, and returns the result through Dagger's null
 * check, which throws NullPointerException if the module returns null. The constructor and create
 * only store the module and the provider, so nothing is resolved until get() runs. provide serves
 * callers that already hold a manager and need no provider.
 */
package app.dialog.providers;

import com.rentania.mpuzzle.android.game.fragments.dialog.focus.FocusManager;
import com.rentania.mpuzzle.android.game.fragments.dialog.focus.FocusPresenter;

/**
 * Supplies the focus dialog presenter, built by the dialog module around a focus manager.
 */
public final class FocusPresenterFactory implements javax.inject.Provider<FocusPresenter> {
  private final FocusDialogFactory module;

  private final javax.inject.Provider<FocusManager> focusProvider;

  public FocusPresenterFactory(FocusDialogFactory module,
      javax.inject.Provider<FocusManager> focusProvider) {
    this.module = module;
    this.focusProvider = focusProvider;
  }

  public static FocusPresenterFactory create(FocusDialogFactory module,
      javax.inject.Provider<FocusManager> focusProvider) {
    return new FocusPresenterFactory(module, focusProvider);
  }

  /**
   * The focus manager is resolved by the caller, so the module only wires it into the presenter.
   */
  public static FocusPresenter provide(FocusDialogFactory module, FocusManager focusManager) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.createFocusDialogPresenter(focusManager));
  }

  @Override
  public FocusPresenter get() {
    return provide(module, focusProvider.get());
  }
}
