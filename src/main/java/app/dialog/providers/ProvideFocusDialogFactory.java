package app.dialog.providers;

import com.rentania.mpuzzle.android.game.fragments.dialog.focus.FocusManager;
import com.rentania.mpuzzle.android.game.fragments.dialog.focus.FocusPresenter;

/**
 * Supplies the focus dialog presenter, built by the dialog module around a focus manager.
 */
public final class ProvideFocusDialogFactory implements kn.a_2<FocusPresenter> {
  private final DialogModule module;

  private final kn.a_2<FocusManager> focusProvider;

  public ProvideFocusDialogFactory(DialogModule module,
      kn.a_2<FocusManager> focusProvider) {
    this.module = module;
    this.focusProvider = focusProvider;
  }

  public static ProvideFocusDialogFactory create(DialogModule module,
      kn.a_2<FocusManager> focusProvider) {
    return new ProvideFocusDialogFactory(module, focusProvider);
  }

  /**
   * The focus manager is resolved by the caller, so the module only wires it into the presenter.
   */
  public static FocusPresenter provide(DialogModule module, FocusManager focusManager) {
    return xm.b_2.e(module.focusPresenter(focusManager));
  }

  @Override
  public FocusPresenter get() {
    return provide(module, focusProvider.get());
  }
}
