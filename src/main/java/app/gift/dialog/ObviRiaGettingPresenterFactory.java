/*
 * Builds an ObviRiaGettingPresenter by passing five dependencies to
 * ObviRiaGettingFactory.createPresenter: an ObviRiaRepository, an ObviRiaCache, a PurchaseManager,
 * a BillingSystem and a PackagesRepository. The constructor and create only store the module and
 * the providers. get() resolves the providers in that fixed order and forwards the results to the
 * static provideGiftGetting. The statically imported checkNotNull turns a null presenter into a
 * NullPointerException. Nothing is cached, so each get() yields whatever the module builds for
 * that call.
 */
package app.gift.dialog;

import static dagger.internal.Preconditions.checkNotNull;

import com.rentania.mpuzzle.android.billing.BillingSystem;
import com.rentania.mpuzzle.android.game.fragments.dialog.gift.getting.ObviRiaGettingPresenter;
import com.rentania.mpuzzle.android.market.downloader.PurchaseManager;
import com.rentania.mpuzzle.database.PackagesRepository;

import javax.inject.Provider;

import obviria.ObviRiaCache;
import obviria.ObviRiaRepository;

/**
 * Supplies a gift-getting presenter built from five dependencies, each pulled from its own
 * provider on every get().
 */
public final class ObviRiaGettingPresenterFactory implements Provider<ObviRiaGettingPresenter> {
  /**
   * The target of createPresenter; it is called once per get() with arguments resolved for that
   * call.
   */
  private final ObviRiaGettingFactory module;
  private final Provider<ObviRiaRepository> dataProvider;
  /**
   * Supplies the ObviRiaCache, which is passed to createPresenter second under the parameter name
   * repository.
   */
  private final Provider<ObviRiaCache> settingsProvider;
  private final Provider<PurchaseManager> downloaderProvider;
  private final Provider<BillingSystem> billingProvider;
  /**
   * Supplies the PackagesRepository, the last argument to createPresenter.
   */
  private final Provider<PackagesRepository> databaseProvider;

  /**
   * All six assignments sit on one line and only store references, so constructing the factory
   * resolves nothing.
   */
  public ObviRiaGettingPresenterFactory(ObviRiaGettingFactory module,
      Provider<ObviRiaRepository> dataProvider,
      Provider<ObviRiaCache> settingsProvider,
      Provider<PurchaseManager> downloaderProvider,
      Provider<BillingSystem> billingProvider,
      Provider<PackagesRepository> databaseProvider) {  this.module = module;  this.dataProvider = dataProvider;  this.settingsProvider = settingsProvider;  this.downloaderProvider = downloaderProvider;  this.billingProvider = billingProvider;  this.databaseProvider = databaseProvider;  }

  /**
   * Static equivalent of the constructor; it takes the providers in the same order.
   */
  public static ObviRiaGettingPresenterFactory create(ObviRiaGettingFactory module,
        Provider<ObviRiaRepository> dataProvider,
        Provider<ObviRiaCache> settingsProvider,
        Provider<PurchaseManager> downloaderProvider,
        Provider<BillingSystem> billingProvider,
        Provider<PackagesRepository> databaseProvider) {    return new ObviRiaGettingPresenterFactory(module, dataProvider, settingsProvider, downloaderProvider, billingProvider, databaseProvider);  }

  /**
   * Static so callers holding the dependencies can build the presenter without a provider; a null
   * result from the factory fails here instead of reaching the caller.
   */
  public static ObviRiaGettingPresenter provideGiftGetting(ObviRiaGettingFactory module,
      ObviRiaRepository dataController, ObviRiaCache repository,
      PurchaseManager purchaseManager, BillingSystem billingSystem, PackagesRepository packagesRepository) {    return checkNotNull(module.createPresenter(dataController, repository, purchaseManager, billingSystem, packagesRepository));  }

  /**
   * Each call asks every provider again, so whether instances are shared depends on those
   * providers, not on this class.
   */
  @Override  public ObviRiaGettingPresenter get() {    return provideGiftGetting(module, dataProvider.get(), settingsProvider.get(), downloaderProvider.get(), billingProvider.get(), databaseProvider.get());  }
}
