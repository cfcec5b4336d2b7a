/*
 * Adapts a module's createPresenter method to the javax.inject Provider interface so a dependency
 * graph can request BraneDorPresenter instances. The module and four dependency providers are
 * fixed at construction, either directly or through create. get() pulls one value from each
 * provider and routes them through the static provideBraneDor, which calls the module and rejects
 * a null result.
 */
package app.branedor.router;

import com.rentania.mpuzzle.android.billing.BillingSystem;
import com.rentania.mpuzzle.android.game.fragments.branedor.BraneDorManager;
import com.rentania.mpuzzle.android.game.fragments.branedor.BraneDorPresenter;
import com.rentania.mpuzzle.android.game.fragments.offers.big.BigOfferManager;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import data.DataController;

/**
 * Provider that builds a BraneDorPresenter by pulling each dependency from its own provider
 * on every get().
 */
public final class BraneDorFactory implements Provider<BraneDorPresenter> {
  /**
   * The module object is reused on every get() call, while the other four dependencies are fetched
   * again from their providers each time.
   */
  private final BraneDorPresenterFactory module;

  private final Provider<BillingSystem> billingProvider;

  private final Provider<DataController> storageProvider;

  private final Provider<BraneDorManager> braneDorManagerProvider;

  private final Provider<BigOfferManager> bigOffersProvider;

  public BraneDorFactory(BraneDorPresenterFactory module,
      Provider<BillingSystem> billingProvider, Provider<DataController> storageProvider,
      Provider<BraneDorManager> braneDorManagerProvider,
      Provider<BigOfferManager> bigOffersProvider) {
    this.module = module;
    this.billingProvider = billingProvider;
    this.storageProvider = storageProvider;
    this.braneDorManagerProvider = braneDorManagerProvider;
    this.bigOffersProvider = bigOffersProvider;
  }

  public static BraneDorFactory create(BraneDorPresenterFactory module,
      Provider<BillingSystem> billingProvider, Provider<DataController> storageProvider,
      Provider<BraneDorManager> braneDorManagerProvider,
      Provider<BigOfferManager> bigOffersProvider) {
    return new BraneDorFactory(module, billingProvider, storageProvider, braneDorManagerProvider, bigOffersProvider);
  }

  /**
   * Static so a caller holding already resolved values can build a presenter without providers;
   * checkNotNullFromProvides throws a NullPointerException if createPresenter returns null.
   */
  public static BraneDorPresenter provideBraneDor(
      BraneDorPresenterFactory instance, BillingSystem billingSystem, DataController storage,
      BraneDorManager braneDorManager, BigOfferManager bigOfferManager) {
    return Preconditions.checkNotNullFromProvides(instance.createPresenter(billingSystem, storage, braneDorManager, bigOfferManager));
  }

  @Override
  public BraneDorPresenter get() {
    // Argument order must match provideBraneDor's parameters: billing, storage, manager, big
    // offers.
    return provideBraneDor(module, billingProvider.get(), storageProvider.get(), braneDorManagerProvider.get(), bigOffersProvider.get());
  }
}
