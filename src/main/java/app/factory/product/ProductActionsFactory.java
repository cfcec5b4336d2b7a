/*
 * Produces ProductActions through ProductModule.createRouter, feeding it an AppNavigator and a
 * NavigationActions. get() resolves both providers, then calls the static provide, where Dagger's
 * checkNotNullFromProvides throws NullPointerException if the module returns null. Only the module
 * and the two providers are kept, all set once at construction.
 */
package app.factory.product;

import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;
import com.rentania.mpuzzle.android.game.fragments.product.ProductActions;
import com.rentania.mpuzzle.android.NavigationActions;

import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * This factory builds the product router from an AppNavigator and the activity-level
 * NavigationActions.
 */
public final class ProductActionsFactory implements Provider
{
  private final ProductModule module;
  private final Provider<AppNavigator> navigationProvider;
  /**
   * Its NavigationActions value is the second argument to createRouter.
   */
  private final Provider<NavigationActions> activityProvider;

  public ProductActionsFactory(ProductModule module, Provider<AppNavigator> navigationProvider, Provider<NavigationActions> activityProvider)
  {
    this.module = module;
    this.navigationProvider = navigationProvider;
    this.activityProvider = activityProvider;
  }

  public static ProductActionsFactory create(ProductModule module, Provider<AppNavigator> navigationProvider, Provider<NavigationActions> activityProvider)
  {
    return new ProductActionsFactory(module, navigationProvider, activityProvider);
  }

  /**
   * The module's result passes through DependencyChecks.checkProvided before it is returned. The
   * router is built from the navigator and the activity, in that order.
   */
  public static ProductActions provide(ProductModule module, AppNavigator navigator, NavigationActions activity)
  {
    return Preconditions.checkNotNullFromProvides(module.createRouter(navigator, activity));
  }

  @Override
  public ProductActions get()
  {
    // The navigator is resolved before the actions because Java evaluates arguments left to right;
    // each call asks both providers again.
    return provide(module, navigationProvider.get(), activityProvider.get());
  }
}
