package app.providers.subscribe;

import static checks.NullChecks.checkNotNull;

import com.rentania.mpuzzle.android.NavigationActions;
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;
import com.rentania.mpuzzle.android.billing.BillingSystem;
import com.rentania.mpuzzle.android.game.fragments.dialog.subscribe.ending.SubscribeEndingRouter;

import di.DependencyProvider;

/**
 * Supplies the subscribe-ending router from a navigator, a billing system and navigation actions.
 */
public final class SubscribeEndingDialogProvider implements DependencyProvider<SubscribeEndingRouter> {
  private final SubscribeEndingModule module;
  private final DependencyProvider<AppNavigator> navigationProvider;
  private final DependencyProvider<BillingSystem> billingProvider;
  private final DependencyProvider<NavigationActions> appProvider;

  public SubscribeEndingDialogProvider(SubscribeEndingModule module,
      DependencyProvider<AppNavigator> navigationProvider,
      DependencyProvider<BillingSystem> billingProvider,
      DependencyProvider<NavigationActions> appProvider) {  this.module = module;  this.navigationProvider = navigationProvider;  this.billingProvider = billingProvider;  this.appProvider = appProvider;  }

  public static SubscribeEndingDialogProvider create(SubscribeEndingModule module,
        DependencyProvider<AppNavigator> navigationProvider,
        DependencyProvider<BillingSystem> billingProvider,
        DependencyProvider<NavigationActions> appProvider) {    return new SubscribeEndingDialogProvider(module, navigationProvider, billingProvider, appProvider);  }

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
