package app.syvoria.di;

import com.rentania.mpuzzle.android.billing.BillingSystem;
import com.rentania.mpuzzle.android.collectevent.core.CollectEventController;
import com.rentania.mpuzzle.android.game.fragments.dialog.syvoria.SyvoRiaPresenter;

import analytics.AnalyticsManager;

import kn.a_2;

import xm.b_2;

/**
 * Builds a SyvoRiaPresenter from the module, pulling each dependency from its provider on
 * every get call.
 */
public final class SyvoRiaDialogFactory implements a_2 {
  private final SyvoRiaModule module;

  private final a_2<CollectEventController> collectEventProvider;

  private final a_2<BillingSystem> billingProvider;

  private final a_2<AnalyticsManager> settingsProvider;

  public SyvoRiaDialogFactory(SyvoRiaModule module,
      a_2<CollectEventController> collectEventProvider,
      a_2<BillingSystem> billingProvider,
      a_2<AnalyticsManager> settingsProvider) {
    this.module = module;
    this.collectEventProvider = collectEventProvider;
    this.billingProvider = billingProvider;
    this.settingsProvider = settingsProvider;
  }

  public static SyvoRiaDialogFactory create(SyvoRiaModule module,
      a_2<CollectEventController> collectEventProvider,
      a_2<BillingSystem> billingProvider,
      a_2<AnalyticsManager> settingsProvider) {
    return new SyvoRiaDialogFactory(module, collectEventProvider, billingProvider, settingsProvider);
  }

  /**
   * The result of the module call is passed through b_2.e before being returned.
   */
  public static SyvoRiaPresenter provideDialog(SyvoRiaModule instance,
      CollectEventController controller, BillingSystem billingSystem,
      AnalyticsManager analytics) {
    return b_2.e(instance.presenter(controller, billingSystem, analytics));
  }

  @Override
  public SyvoRiaPresenter get() {
    // Each provider is asked once per call, in the order controller, billing, analytics.
    return provideDialog(module, collectEventProvider.get(), billingProvider.get(), settingsProvider.get());
  }
}
