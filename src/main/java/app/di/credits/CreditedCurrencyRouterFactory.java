/*
 * Exposes CreditedCurrencyModule.provideRouter as a typed Provider of CreditedCurrencyRouter.
 * get() reads the AppNavigator and passes it to the static provideDialog, which calls the module
 * and throws NullPointerException if the result is null. The module binds each router to its own
 * fragment. Every router from one factory therefore targets the same fragment, with a new
 * CreditedCurrencyRouterImpl on each call.
 */
package app.di.credits;

import dagger.internal.Preconditions;
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;
import com.rentania.mpuzzle.android.game.fragments.dialog.creditedcurrency.CreditedCurrencyRouter;
import javax.inject.Provider;

/**
 * Provides a CreditedCurrencyRouter from the module, built around the current AppNavigator.
 */
public final class CreditedCurrencyRouterFactory implements Provider<CreditedCurrencyRouter> {
  private final CreditedCurrencyModule module;
  private final Provider<AppNavigator> navigationProvider;

  public CreditedCurrencyRouterFactory(CreditedCurrencyModule module,
      Provider<AppNavigator> navigationProvider) {
    this.module = module;
    this.navigationProvider = navigationProvider;
  }

  @Override
  public CreditedCurrencyRouter get() {
    return provideDialog(module, navigationProvider.get());
  }

  public static CreditedCurrencyRouterFactory create(CreditedCurrencyModule module,
      Provider<AppNavigator> navigationProvider) {
    return new CreditedCurrencyRouterFactory(module, navigationProvider);
  }

  /**
   * A null router from the module is rejected by checkNotNull.
   */
  public static CreditedCurrencyRouter provideDialog(CreditedCurrencyModule instance,
      AppNavigator appNavigator) {
    return Preconditions.checkNotNull(instance.provideRouter(appNavigator));
  }
}
