package app.di.credits;

import checks.NullChecks;
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;
import com.rentania.mpuzzle.android.game.fragments.dialog.creditedcurrency.CreditedCurrencyRouter;
import providers.DependencyProvider;

/**
 * Provides a CreditedCurrencyRouter from the module, built around the current AppNavigator.
 */
public final class NavigationDialogFactory implements DependencyProvider<CreditedCurrencyRouter> {
  private final CreditedCurrencyModule module;
  private final DependencyProvider<AppNavigator> navigationProvider;

  public NavigationDialogFactory(CreditedCurrencyModule module,
      DependencyProvider<AppNavigator> navigationProvider) {
    this.module = module;
    this.navigationProvider = navigationProvider;
  }

  @Override
  public CreditedCurrencyRouter get() {
    return provideDialog(module, navigationProvider.get());
  }

  public static NavigationDialogFactory create(CreditedCurrencyModule module,
      DependencyProvider<AppNavigator> navigationProvider) {
    return new NavigationDialogFactory(module, navigationProvider);
  }

  /**
   * A null router from the module is rejected by checkNotNull.
   */
  public static CreditedCurrencyRouter provideDialog(CreditedCurrencyModule instance,
      AppNavigator appNavigator) {
    return NullChecks.checkNotNull(instance.provideRouter(appNavigator));
  }
}
