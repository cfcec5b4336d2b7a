/*
 * Wraps PackageSelectorCarouselModule.provideCoinsRouter as a Provider of PackageNavigator. The
 * constructor and create only capture the module and three providers. get() resolves the
 * AppNavigator, NavigationActions and PopupController providers in that order and passes them
 * through provideNavigator, which throws a NullPointerException on a null router. Nothing is
 * cached, so whether instances are shared depends on the providers and the module.
 */
package app.di.main;

import com.rentania.mpuzzle.android.NavigationActions;
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;
import com.rentania.mpuzzle.android.game.fragments.packageselector.PopupController;
import app.navigation.PackageNavigator;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Supplies the PackageNavigator from module.provideCoinsRouter. This is the navigator that both
 * package-selector factories receive through their gameProvider.
 */
public final class PackageNavigatorFactory implements Provider<PackageNavigator> {
  private final PackageSelectorCarouselModule module;

  private final Provider<AppNavigator> navigationProvider;

  /**
   * Despite the names, activityProvider yields NavigationActions and selectorProvider yields a
   * PopupController, such as the one PopupControllerFactory builds.
   */
  private final Provider<NavigationActions> activityProvider;

  private final Provider<PopupController> selectorProvider;

  /**
   * Only stores the providers. Nothing is resolved until get().
   */
  public PackageNavigatorFactory(PackageSelectorCarouselModule module,
      Provider<AppNavigator> navigationProvider,
      Provider<NavigationActions> activityProvider,
      Provider<PopupController> selectorProvider) {
    this.module = module;
    this.navigationProvider = navigationProvider;
    this.activityProvider = activityProvider;
    this.selectorProvider = selectorProvider;
  }

  /**
   * Same argument order as the constructor; swapping two providers would not compile, because each
   * has a different type.
   */
  public static PackageNavigatorFactory create(PackageSelectorCarouselModule module,
      Provider<AppNavigator> navigationProvider,
      Provider<NavigationActions> activityProvider,
      Provider<PopupController> selectorProvider) {
    return new PackageNavigatorFactory(module, navigationProvider, activityProvider, selectorProvider);
  }

  /**
   * The router is built from the app navigator, the navigation actions and the popup controller,
   * in that order. A null result fails immediately.
   */
  public static PackageNavigator provideNavigator(PackageSelectorCarouselModule module, AppNavigator navigation,
      NavigationActions activity, PopupController selector) {
    return Preconditions.checkNotNull(module.provideCoinsRouter(navigation, activity, selector));
  }

  @Override
  public PackageNavigator get() {
    // A new navigator is requested on each call, unless the providers or module return shared
    // instances.
    return provideNavigator(module, navigationProvider.get(), activityProvider.get(), selectorProvider.get());
  }
}
