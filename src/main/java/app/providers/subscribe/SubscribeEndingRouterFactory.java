/*
 * Provider for the subscribe-ending router. get pulls a navigator, a billing system and navigation
 * actions from three providers and passes them through the static provideSubscribeEndingDialog to
 * the module's provideEndingRouter. Only references are held, so each get call reaches the
 * providers and the module again. The static method can be used on its own when the three
 * dependencies are already built.
 */
package app.providers.subscribe;

import static dagger.internal.Preconditions.checkNotNull;

import com.rentania.mpuzzle.android.NavigationActions;
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;
import com.rentania.mpuzzle.android.billing.BillingSystem;
import com.rentania.mpuzzle.android.game.fragments.dialog.subscribe.ending.SubscribeEndingRouter;

import javax.inject.Provider;

/**
 * Supplies the subscribe-ending router from a navigator, a billing system and navigation actions.
 */
public final class SubscribeEndingRouterFactory implements Provider<SubscribeEndingRouter> {
  private final SubscribeEndingModule module;
  /**
   * Gives the AppNavigator, the first argument of provideEndingRouter.
   */
  private final Provider<AppNavigator> navigationProvider;
  /**
   * Gives the BillingSystem, the second argument.
   */
  private final Provider<BillingSystem> billingProvider;
  /**
   * Gives the NavigationActions, passed last as the app argument.
   */
  private final Provider<NavigationActions> appProvider;

  public SubscribeEndingRouterFactory(SubscribeEndingModule module,
      Provider<AppNavigator> navigationProvider,
      Provider<BillingSystem> billingProvider,
      Provider<NavigationActions> appProvider) {  this.module = module;  this.navigationProvider = navigationProvider;  this.billingProvider = billingProvider;  this.appProvider = appProvider;  }

  /**
   * Only wraps the constructor; none of the providers are called here.
   */
  public static SubscribeEndingRouterFactory create(SubscribeEndingModule module,
        Provider<AppNavigator> navigationProvider,
        Provider<BillingSystem> billingProvider,
        Provider<NavigationActions> appProvider) {    return new SubscribeEndingRouterFactory(module, navigationProvider, billingProvider, appProvider);  }

  /**
   * Static so the router can be built from ready dependencies; a null from the module fails here.
   */
  public static SubscribeEndingRouter provideSubscribeEndingDialog(SubscribeEndingModule module,
      AppNavigator navigator, BillingSystem billingSystem, NavigationActions app) {    return checkNotNull(module.provideEndingRouter(navigator, billingSystem, app));  }

  /**
   * The order of provider calls matches the parameter order of provideEndingRouter.
   */
  @Override  public SubscribeEndingRouter get() {    return provideSubscribeEndingDialog(module, navigationProvider.get(), billingProvider.get(), appProvider.get());  }
}
