package app.factory.product;

import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;
import com.rentania.mpuzzle.android.game.fragments.product.ProductActions;
import com.rentania.mpuzzle.android.NavigationActions;

import app.checks.DependencyChecks;
import app.inject.DependencyProvider;

/**
 * This factory builds the product router from an AppNavigator and the activity-level
 * NavigationActions.
 */
public final class ProductFragmentFactory implements DependencyProvider
{
  private final ProductModule module;
  private final DependencyProvider<AppNavigator> navigationProvider;
  private final DependencyProvider<NavigationActions> activityProvider;

  public ProductFragmentFactory(ProductModule module, DependencyProvider<AppNavigator> navigationProvider, DependencyProvider<NavigationActions> activityProvider)
  {
    this.module = module;
    this.navigationProvider = navigationProvider;
    this.activityProvider = activityProvider;
  }

  public static ProductFragmentFactory create(ProductModule module, DependencyProvider<AppNavigator> navigationProvider, DependencyProvider<NavigationActions> activityProvider)
  {
    return new ProductFragmentFactory(module, navigationProvider, activityProvider);
  }

  /**
   * The module's result passes through DependencyChecks.checkProvided before it is returned. The
   * router is built from the navigator and the activity, in that order.
   */
  public static ProductActions provide(ProductModule module, AppNavigator navigator, NavigationActions activity)
  {
    return DependencyChecks.checkProvided(module.createRouter(navigator, activity));
  }

  @Override
  public ProductActions get()
  {
    return provide(module, navigationProvider.get(), activityProvider.get());
  }
}
