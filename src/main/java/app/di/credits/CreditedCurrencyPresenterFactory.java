/*
 * Exposes CreditedCurrencyModule.providePresenter as a typed Provider of
 * CreditedCurrencyPresenter. get() reads a CoinsCounter, a CreditedCurrencyRouter and a
 * CoinsManager, in that order, and passes them to the static provideDialog. That method calls the
 * module and throws NullPointerException on a null result. The reward data and the ad flag are not
 * inputs here; they come from the module instance the factory was built with.
 */
package app.di.credits;

import dagger.internal.Preconditions;
import com.rentania.mpuzzle.android.game.fragments.CoinsCounter;
import com.rentania.mpuzzle.android.game.fragments.dialog.creditedcurrency.CreditedCurrencyPresenter;
import com.rentania.mpuzzle.android.game.fragments.dialog.creditedcurrency.CreditedCurrencyRouter;
import com.rentania.mpuzzle.android.user.coins.CoinsManager;
import javax.inject.Provider;

/**
 * Builds a CreditedCurrencyPresenter from the module, resolving the counter, router and coins
 * manager fresh on each get call.
 */
public final class CreditedCurrencyPresenterFactory implements Provider<CreditedCurrencyPresenter> {
  /**
   * This module carries the RewardInfo, RewardValue and needNewAds flag that end up in every
   * presenter the factory builds.
   */
  private final CreditedCurrencyModule module;
  /**
   * Supplies the CoinsCounter, the first presenter argument.
   */
  private final Provider<CoinsCounter> fragmentProvider;
  /**
   * Supplies the CreditedCurrencyRouter, the second presenter argument.
   */
  private final Provider<CreditedCurrencyRouter> dialogProvider;
  /**
   * Supplies the CoinsManager, the third presenter argument.
   */
  private final Provider<CoinsManager> coinsProvider;

  public CreditedCurrencyPresenterFactory(CreditedCurrencyModule module,
      Provider<CoinsCounter> fragmentProvider,
      Provider<CreditedCurrencyRouter> dialogProvider,
      Provider<CoinsManager> coinsProvider) {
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

  public static CreditedCurrencyPresenterFactory create(CreditedCurrencyModule module,
      Provider<CoinsCounter> fragmentProvider,
      Provider<CreditedCurrencyRouter> dialogProvider,
      Provider<CoinsManager> coinsProvider) {
    return new CreditedCurrencyPresenterFactory(module, fragmentProvider, dialogProvider, coinsProvider);
  }

  /**
   * The module result goes through checkNotNull, so a null presenter fails here instead of later
   * at the point of use.
   */
  public static CreditedCurrencyPresenter provideDialog(CreditedCurrencyModule instance,
      CoinsCounter fragment, CreditedCurrencyRouter router, CoinsManager coinsManager) {
    return Preconditions.checkNotNull(instance.providePresenter(fragment, router, coinsManager));
  }
}
