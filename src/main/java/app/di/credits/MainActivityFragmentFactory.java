package app.di.credits;

import checks.NullChecks;
import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.game.fragments.CoinsCounter;
import providers.DependencyProvider;

/**
 * Provides the CoinsCounter that the module builds from the MainActivity.
 */
public final class MainActivityFragmentFactory implements DependencyProvider<CoinsCounter> {
  private final CreditedCurrencyModule module;
  private final DependencyProvider<MainActivity> activityProvider;

  public MainActivityFragmentFactory(CreditedCurrencyModule module,
      DependencyProvider<MainActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public CoinsCounter get() {
    return provideFragment(module, activityProvider.get());
  }

  public static MainActivityFragmentFactory create(CreditedCurrencyModule module,
      DependencyProvider<MainActivity> activityProvider) {
    return new MainActivityFragmentFactory(module, activityProvider);
  }

  /**
   * A null counter from the module is rejected by checkNotNull.
   */
  public static CoinsCounter provideFragment(CreditedCurrencyModule instance,
      MainActivity activity) {
    return NullChecks.checkNotNull(instance.provideCoinsCounter(activity));
  }
}
