package app.syvoria.di;

import com.rentania.mpuzzle.android.billing.BillingSystem;
import com.rentania.mpuzzle.android.collectevent.core.CollectEventController;
import com.rentania.mpuzzle.android.game.fragments.dialog.syvoria.SyvoRiaPresenter;

import analytics.AnalyticsManager;

import javax.inject.Provider;

import dagger.internal.Preconditions;

/**
 * Builds a SyvoRiaPresenter from the module, pulling each dependency from its provider on
 * every get call.
 */
public final class SyvoRiaPresenterFactory implements Provider {
  private final SyvoRiaModule module;

  private final Provider<CollectEventController> collectEventProvider;

  private final Provider<BillingSystem> billingProvider;

  private final Provider<AnalyticsManager> settingsProvider;

  public SyvoRiaPresenterFactory(SyvoRiaModule module,
      Provider<CollectEventController> collectEventProvider,
      Provider<BillingSystem> billingProvider,
      Provider<AnalyticsManager> settingsProvider) {
    this.module = module;
    this.collectEventProvider = collectEventProvider;
    this.billingProvider = billingProvider;
    this.settingsProvider = settingsProvider;
  }

  public static SyvoRiaPresenterFactory create(SyvoRiaModule module,
      Provider<CollectEventController> collectEventProvider,
      Provider<BillingSystem> billingProvider,
      Provider<AnalyticsManager> settingsProvider) {
    return new SyvoRiaPresenterFactory(module, collectEventProvider, billingProvider, settingsProvider);
  }

  /**
   * The result of the module call is passed through Preconditions.checkNotNullFromProvides before being returned.
   */
  public static SyvoRiaPresenter provideDialog(SyvoRiaModule instance,
      CollectEventController controller, BillingSystem billingSystem,
      AnalyticsManager analytics) {
    return Preconditions.checkNotNullFromProvides(instance.create(controller, billingSystem, analytics));
  }

  @Override
  public SyvoRiaPresenter get() {
    // Each provider is asked once per call, in the order controller, billing, analytics.
    return provideDialog(module, collectEventProvider.get(), billingProvider.get(), settingsProvider.get());
  }
}
