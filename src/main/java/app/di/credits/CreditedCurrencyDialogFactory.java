package app.di.credits;

import checks.NullChecks;
import com.rentania.mpuzzle.android.game.fragments.CoinsCounter;
import com.rentania.mpuzzle.android.game.fragments.dialog.creditedcurrency.CreditedCurrencyPresenter;
import com.rentania.mpuzzle.android.game.fragments.dialog.creditedcurrency.CreditedCurrencyRouter;
import com.rentania.mpuzzle.android.user.coins.CoinsManager;
import providers.DependencyProvider;

/**
 * Builds a CreditedCurrencyPresenter from the module, resolving the counter, router and coins
 * manager fresh on each get call.
 */
public final class CreditedCurrencyDialogFactory implements DependencyProvider<CreditedCurrencyPresenter> {
  private final CreditedCurrencyModule module;
  private final DependencyProvider<CoinsCounter> fragmentProvider;
  private final DependencyProvider<CreditedCurrencyRouter> dialogProvider;
  private final DependencyProvider<CoinsManager> coinsProvider;

  public CreditedCurrencyDialogFactory(CreditedCurrencyModule module,
      DependencyProvider<CoinsCounter> fragmentProvider,
      DependencyProvider<CreditedCurrencyRouter> dialogProvider,
      DependencyProvider<CoinsManager> coinsProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.dialogProvider = dialogProvider;
    this.coinsProvider = coinsProvider;
  }

  @Override
  public CreditedCurrencyPresenter get() {
    // The three dependencies are fetched on every call, so nothing is cached between presenters.
    return provideDialog(module, fragmentProvider.get(), dialogProvider.get(), coinsProvider.get());
  }

  public static CreditedCurrencyDialogFactory create(CreditedCurrencyModule module,
      DependencyProvider<CoinsCounter> fragmentProvider,
      DependencyProvider<CreditedCurrencyRouter> dialogProvider,
      DependencyProvider<CoinsManager> coinsProvider) {
    return new CreditedCurrencyDialogFactory(module, fragmentProvider, dialogProvider, coinsProvider);
  }

  /**
   * The module result goes through checkNotNull, so a null presenter fails here instead of later
   * at the point of use.
   */
  public static CreditedCurrencyPresenter provideDialog(CreditedCurrencyModule instance,
      CoinsCounter fragment, CreditedCurrencyRouter router, CoinsManager coinsManager) {
    return NullChecks.checkNotNull(instance.providePresenter(fragment, router, coinsManager));
  }
}
