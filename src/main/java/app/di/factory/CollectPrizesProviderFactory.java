package app.di.factory;

import checks.ProvisionChecks;

import com.rentania.mpuzzle.android.billing.BillingSystem;
import com.rentania.mpuzzle.android.collectevent.core.CollectEventController;
import com.rentania.mpuzzle.android.game.fragments.dialog.collectprizes.CollectPrizesPresenter;
import com.rentania.mpuzzle.android.market.downloader.PurchaseManager;
import com.rentania.mpuzzle.android.sound.SoundController;

import obviria.ObviRiaRepository;

import inject.DependencyProvider;

/**
 * Provider that builds a CollectPrizesPresenter through CollectPrizesFactory, pulling each
 * dependency from its own provider.
 */
public final class CollectPrizesProviderFactory implements DependencyProvider<CollectPrizesPresenter> {
  private final CollectPrizesFactory module;
  private final DependencyProvider<ObviRiaRepository> dataSource;
  private final DependencyProvider<CollectEventController> collectEventManager;
  private final DependencyProvider<BillingSystem> billingManager;
  private final DependencyProvider<PurchaseManager> downloaderProvider;
  private final DependencyProvider<SoundController> soundManager;

  public CollectPrizesProviderFactory(CollectPrizesFactory module,
      DependencyProvider<ObviRiaRepository> dataSource,
      DependencyProvider<CollectEventController> collectEventManager,
      DependencyProvider<BillingSystem> billingManager,
      DependencyProvider<PurchaseManager> downloaderProvider,
      DependencyProvider<SoundController> soundManager) {
    this.module = module;
    this.dataSource = dataSource;
    this.collectEventManager = collectEventManager;
    this.billingManager = billingManager;
    this.downloaderProvider = downloaderProvider;
    this.soundManager = soundManager;
  }

  /**
   * Every call resolves all five dependency providers again and asks the module for a new
   * presenter.
   */
  @Override
  public CollectPrizesPresenter get() {
    return provideCollectPrizes(module, dataSource.get(), collectEventManager.get(), billingManager.get(), downloaderProvider.get(), soundManager.get());
  }

  /**
   * Static creator, equivalent to calling the constructor.
   */
  public static CollectPrizesProviderFactory createProvider(CollectPrizesFactory module,
      DependencyProvider<ObviRiaRepository> dataSource,
      DependencyProvider<CollectEventController> collectEventManager,
      DependencyProvider<BillingSystem> billingManager,
      DependencyProvider<PurchaseManager> downloaderProvider,
      DependencyProvider<SoundController> soundManager) {
    return new CollectPrizesProviderFactory(module, dataSource, collectEventManager, billingManager, downloaderProvider, soundManager);
  }

  /**
   * Usable without a provider instance when the dependencies are already resolved.
   */
  public static CollectPrizesPresenter provideCollectPrizes(CollectPrizesFactory instance,
      ObviRiaRepository dataSource,
      CollectEventController collectEventManager,
      BillingSystem billingManager,
      PurchaseManager downloaderProvider,
      SoundController soundManager) {
    // checkProvided guards against the module returning null for a provision.
    return ProvisionChecks.checkProvided(instance.create(dataSource, collectEventManager, billingManager, downloaderProvider, soundManager));
  }
}
