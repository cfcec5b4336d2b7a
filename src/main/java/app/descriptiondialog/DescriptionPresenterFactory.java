package app.descriptiondialog;

import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;
import com.rentania.mpuzzle.android.fragments.dialog.description.DescriptionDialogRouter;

import kn.a_2;
import xm.b_2;

/**
 * Each get() resolves an AppNavigator and has the module build a DescriptionDialogRouter from it.
 */
public final class DescriptionPresenterFactory implements a_2<DescriptionDialogRouter> {
  private final DescriptionModule module;
  private final a_2<AppNavigator> fragmentProvider;

  public DescriptionPresenterFactory(DescriptionModule module, a_2<AppNavigator> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  public static DescriptionPresenterFactory create(DescriptionModule module, a_2<AppNavigator> fragmentProvider) {
    return new DescriptionPresenterFactory(module, fragmentProvider);
  }

  public static DescriptionDialogRouter provideDescriptionPresenter(DescriptionModule module, AppNavigator fragment) {
    // The router the module creates goes through b_2.e before it is returned.
    return b_2.e(module.createRouter(fragment));
  }

  @Override
  public DescriptionDialogRouter get() {
    return provideDescriptionPresenter(module, fragmentProvider.get());
  }
}
