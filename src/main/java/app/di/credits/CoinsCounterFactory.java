/*
 * Exposes CreditedCurrencyModule.provideCoinsCounter as a typed Provider of CoinsCounter. get()
 * reads the MainActivity from the held provider and passes it to the static provideFragment, which
 * throws NullPointerException on a null result. The module constructs a new TopBarCoinsPresenter
 * on each call, so every get() yields a fresh counter.
 */
package app.di.credits;

import dagger.internal.Preconditions;
import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.game.fragments.CoinsCounter;
import javax.inject.Provider;

/**
 * Provides the CoinsCounter that the module builds from the MainActivity.
 */
public final class CoinsCounterFactory implements Provider<CoinsCounter> {
  private final CreditedCurrencyModule module;
  private final Provider<MainActivity> activityProvider;

  public CoinsCounterFactory(CreditedCurrencyModule module,
      Provider<MainActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public CoinsCounter get() {
    return provideFragment(module, activityProvider.get());
  }

  public static CoinsCounterFactory create(CreditedCurrencyModule module,
      Provider<MainActivity> activityProvider) {
    return new CoinsCounterFactory(module, activityProvider);
  }

  /**
   * A null counter from the module is rejected by checkNotNull.
   */
  public static CoinsCounter provideFragment(CreditedCurrencyModule instance,
      MainActivity activity) {
    return Preconditions.checkNotNull(instance.provideCoinsCounter(activity));
  }
}
