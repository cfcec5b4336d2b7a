package app.di.offers;

import checks.NullChecks;
import com.rentania.mpuzzle.android.billing.BillingSystem;
import com.rentania.mpuzzle.android.game.fragments.dialog.noadspack.NoAdsPackPresenter;
import com.rentania.mpuzzle.android.game.fragments.offers.OffersManager;
import com.rentania.mpuzzle.android.game.fragments.offers.OffersSettings;
import providers.DependencyProvider;

/**
 * Builds a NoAdsPackPresenter from the module, resolving settings, offers manager and billing
 * system on each get call.
 */
public final class OffersDialogFactory implements DependencyProvider<NoAdsPackPresenter> {
  private final OffersModule module;
  private final DependencyProvider<OffersSettings> offersProvider;
  private final DependencyProvider<OffersManager> presenterProvider;
  private final DependencyProvider<BillingSystem> billingProvider;

  public OffersDialogFactory(OffersModule module,
      DependencyProvider<OffersSettings> offersProvider,
      DependencyProvider<OffersManager> presenterProvider,
      DependencyProvider<BillingSystem> billingProvider) {
    this.module = module;
    this.offersProvider = offersProvider;
    this.presenterProvider = presenterProvider;
    this.billingProvider = billingProvider;
  }

  @Override
  public NoAdsPackPresenter get() {
    // Every call asks each provider again, so separate presenters may receive separate dependency
    // instances.
    return provideDialog(module, offersProvider.get(), presenterProvider.get(), billingProvider.get());
  }

  public static OffersDialogFactory create(OffersModule module,
      DependencyProvider<OffersSettings> offersProvider,
      DependencyProvider<OffersManager> presenterProvider,
      DependencyProvider<BillingSystem> billingProvider) {
    return new OffersDialogFactory(module, offersProvider, presenterProvider, billingProvider);
  }

  /**
   * The module's presenter must be non-null; checkNotNull enforces this at construction time.
   */
  public static NoAdsPackPresenter provideDialog(OffersModule instance, OffersSettings offersSettings,
      OffersManager presenter, BillingSystem billing) {
    return NullChecks.checkNotNull(instance.providePresenter(offersSettings, presenter, billing));
  }
}
