/*
 * Supplies a CollectPrizesPresenter. get resolves an ObviRiaRepository, CollectEventController,
 * BillingSystem, PurchaseManager and SoundController and passes them to provideCollectPrizes. That
 * method calls CollectPrizesFactory.create and rejects a null result. Unlike the other factories
 * here, its static creator is named createProvider rather than create.
 */
package app.di.factory;

import dagger.internal.Preconditions;

import com.rentania.mpuzzle.android.billing.BillingSystem;
import com.rentania.mpuzzle.android.collectevent.core.CollectEventController;
import com.rentania.mpuzzle.android.game.fragments.dialog.collectprizes.CollectPrizesPresenter;
import com.rentania.mpuzzle.android.market.downloader.PurchaseManager;
import com.rentania.mpuzzle.android.sound.SoundController;

import obviria.ObviRiaRepository;

import javax.inject.Provider;

/**
 * Provider that builds a CollectPrizesPresenter through CollectPrizesFactory, pulling each
 * dependency from its own provider.
 */
public final class CollectPrizesPresenterFactory implements Provider<CollectPrizesPresenter> {
  /**
   * The CollectPrizesFactory whose create builds the presenter; get passes it as the instance
   * argument of provideCollectPrizes.
   */
  private final CollectPrizesFactory module;
  /**
   * Provider of the ObviRiaRepository, the first argument to create.
   */
  private final Provider<ObviRiaRepository> dataSource;
  /**
   * Provider of the CollectEventController, the second argument to create.
   */
  private final Provider<CollectEventController> collectEventManager;
  /**
   * Provider of the BillingSystem, the third argument to create.
   */
  private final Provider<BillingSystem> billingManager;
  /**
   * Provider of the PurchaseManager, the fourth argument to create.
   */
  private final Provider<PurchaseManager> downloaderProvider;
  /**
   * Provider of the SoundController, the fifth and last argument to create.
   */
  private final Provider<SoundController> soundManager;

  /**
   * Stores the module and providers only; nothing is resolved until get runs.
   */
  public CollectPrizesPresenterFactory(CollectPrizesFactory module,
      Provider<ObviRiaRepository> dataSource,
      Provider<CollectEventController> collectEventManager,
      Provider<BillingSystem> billingManager,
      Provider<PurchaseManager> downloaderProvider,
      Provider<SoundController> soundManager) {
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
  public static CollectPrizesPresenterFactory createProvider(CollectPrizesFactory module,
      Provider<ObviRiaRepository> dataSource,
      Provider<CollectEventController> collectEventManager,
      Provider<BillingSystem> billingManager,
      Provider<PurchaseManager> downloaderProvider,
      Provider<SoundController> soundManager) {
    return new CollectPrizesPresenterFactory(module, dataSource, collectEventManager, billingManager, downloaderProvider, soundManager);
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
    return Preconditions.checkNotNullFromProvides(instance.create(dataSource, collectEventManager, billingManager, downloaderProvider, soundManager));
  }
}
