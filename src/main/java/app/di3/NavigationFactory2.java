package app.di3;

import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;
import policy.PolicyRouter;
import provision.DependencyProvider;
import checks.ProvisionChecks;

/**
 * Supplies a PolicyRouter from module.provideRouterHelper, given an AppNavigator.
 */
public final class NavigationFactory2 implements DependencyProvider<PolicyRouter> {
  private final MainActivityModule module;

  private final DependencyProvider<AppNavigator> navigationProvider;

  public NavigationFactory2(MainActivityModule module,
      DependencyProvider<AppNavigator> navigationProvider) {
    this.module = module;
    this.navigationProvider = navigationProvider;
  }

  public static NavigationFactory2 create(MainActivityModule module,
      DependencyProvider<AppNavigator> navigationProvider) {
    return new NavigationFactory2(module, navigationProvider);
  }

  /**
   * Usable directly when an AppNavigator is already at hand, skipping the provider.
   */
  public static PolicyRouter provide(MainActivityModule module, AppNavigator appNavigator) {
    return ProvisionChecks.requireProvided(module.provideRouterHelper(appNavigator));
  }

  @Override
  public PolicyRouter get() {
    // Each get() asks the navigator provider afresh and calls the module again.
    return provide(module, navigationProvider.get());
  }
}
