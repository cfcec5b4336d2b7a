/*
 * Dagger factory for DescriptionDialogRouter: a stored AppNavigator provider feeds
 * DescriptionModule.createRouter on every get(), and null results are rejected.
 */
package app.descriptiondialog;

import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;
import com.rentania.mpuzzle.android.fragments.dialog.description.DescriptionDialogRouter;

import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Each get() resolves an AppNavigator and has the module build a DescriptionDialogRouter from it.
 */
public final class DescriptionDialogRouterFactory implements Provider<DescriptionDialogRouter> {
  private final DescriptionModule module;
  /**
   * Supplies the AppNavigator, despite its name.
   */
  private final Provider<AppNavigator> fragmentProvider;

  public DescriptionDialogRouterFactory(DescriptionModule module, Provider<AppNavigator> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  public static DescriptionDialogRouterFactory create(DescriptionModule module, Provider<AppNavigator> fragmentProvider) {
    return new DescriptionDialogRouterFactory(module, fragmentProvider);
  }

  /**
   * Despite its name it returns a router; it can be called with a plain AppNavigator, without the
   * provider.
   */
  public static DescriptionDialogRouter provideDescriptionPresenter(DescriptionModule module, AppNavigator fragment) {
    // The router the module creates goes through Preconditions.checkNotNullFromProvides before it is returned.
    return Preconditions.checkNotNullFromProvides(module.createRouter(fragment));
  }

  @Override
  public DescriptionDialogRouter get() {
    // Nothing is cached, so each call resolves the navigator again and makes a new createRouter
    // call.
    return provideDescriptionPresenter(module, fragmentProvider.get());
  }
}
