/*
 * Supplies PolicyRouter instances by resolving an AppNavigator and calling
 * MainActivityModule.providePolicyRouter through the static provide. Construction stores only the
 * module and the navigator provider. The module is reached only from get or from a direct provide
 * call.
 */
package app.di3;

import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;
import policy.PolicyRouter;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Supplies a PolicyRouter from module.providePolicyRouter, given an AppNavigator.
 */
public final class PolicyRouterFactory implements Provider<PolicyRouter> {
  private final MainActivityModule module;

  private final Provider<AppNavigator> navigationProvider;

  public PolicyRouterFactory(MainActivityModule module,
      Provider<AppNavigator> navigationProvider) {
    this.module = module;
    this.navigationProvider = navigationProvider;
  }

  /**
   * Works the same as the constructor, and a null provider is not detected until get.
   */
  public static PolicyRouterFactory create(MainActivityModule module,
      Provider<AppNavigator> navigationProvider) {
    return new PolicyRouterFactory(module, navigationProvider);
  }

  /**
   * Usable directly when an AppNavigator is already at hand, skipping the provider.
   */
  public static PolicyRouter provide(MainActivityModule module, AppNavigator appNavigator) {
    // If providePolicyRouter returns null, checkNotNullFromProvides throws NullPointerException
    // instead of returning it.
    return Preconditions.checkNotNullFromProvides(module.providePolicyRouter(appNavigator));
  }

  @Override
  public PolicyRouter get() {
    // Each get() asks the navigator provider afresh and calls the module again.
    return provide(module, navigationProvider.get());
  }
}
