package app.branedor.router;

import com.rentania.mpuzzle.android.billing.BillingSystem;
import com.rentania.mpuzzle.android.game.fragments.branedor.BraneDorManager;
import com.rentania.mpuzzle.android.game.fragments.branedor.DescriptionCarouselView;
import com.rentania.mpuzzle.android.game.fragments.offers.big.BigOfferManager;

import checks.ProvidesChecks;
import di.DependencyProvider;
import data.DataController;

/**
 * Provider that builds a DescriptionCarouselView by pulling each dependency from its own provider
 * on every get().
 */
public final class BraneDorFactory implements DependencyProvider<DescriptionCarouselView> {
  private final BraneDorPresenterFactory module;

  private final DependencyProvider<BillingSystem> billingProvider;

  private final DependencyProvider<DataController> storageProvider;

  private final DependencyProvider<BraneDorManager> braneDorManagerProvider;

  private final DependencyProvider<BigOfferManager> bigOffersProvider;

  public BraneDorFactory(BraneDorPresenterFactory module,
      DependencyProvider<BillingSystem> billingProvider, DependencyProvider<DataController> storageProvider,
      DependencyProvider<BraneDorManager> braneDorManagerProvider,
      DependencyProvider<BigOfferManager> bigOffersProvider) {
    this.module = module;
    this.billingProvider = billingProvider;
    this.storageProvider = storageProvider;
    this.braneDorManagerProvider = braneDorManagerProvider;
    this.bigOffersProvider = bigOffersProvider;
  }

  /**
   * Plain factory method; stores the providers and resolves nothing until get() is called.
   */
  public static BraneDorFactory create(BraneDorPresenterFactory module,
      DependencyProvider<BillingSystem> billingProvider, DependencyProvider<DataController> storageProvider,
      DependencyProvider<BraneDorManager> braneDorManagerProvider,
      DependencyProvider<BigOfferManager> bigOffersProvider) {
    return new BraneDorFactory(module, billingProvider, storageProvider, braneDorManagerProvider, bigOffersProvider);
  }

  /**
   * Static form usable without a factory instance; requireProvided rejects a null result from
   * createPresenter.
   */
  public static DescriptionCarouselView provideBraneDor(
      BraneDorPresenterFactory instance, BillingSystem billingSystem, DataController storage,
      BraneDorManager braneDorManager, BigOfferManager bigOfferManager) {
    return ProvidesChecks.requireProvided(instance.createPresenter(billingSystem, storage, braneDorManager, bigOfferManager));
  }

  @Override
  public DescriptionCarouselView get() {
    // Each call asks every provider afresh, so whether instances are shared depends on those
    // providers, not on this class.
    return provideBraneDor(module, billingProvider.get(), storageProvider.get(), braneDorManagerProvider.get(), bigOffersProvider.get());
  }
}
