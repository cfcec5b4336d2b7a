/*
 * Builds a DailyContract by collecting fourteen collaborators and handing them to
 * DailyModule.createPresenter. Data flows one way: the constructor or create stores the module and
 * the providers, get() resolves every provider and calls the static provideDailyFragment, and that
 * method calls the module and applies Dagger's null check, which throws NullPointerException if
 * the module returns null. The static method can also be called directly with instances, skipping
 * the providers. The fields, both parameter lists and the module call share one positional order.
 * No state changes after construction, so one factory can be asked for views any number of times.
 */
package app.factory.fragments;

import behaviour.BehaviourManager;
import com.rentania.mpuzzle.android.billing.BillingSystem;
import com.rentania.mpuzzle.android.constansts.GamePreferences;
import com.rentania.mpuzzle.android.game.fragments.daily.DailyNavigator;
import com.rentania.mpuzzle.android.game.fragments.daily.DailyPackManager;
import com.rentania.mpuzzle.android.game.fragments.daily.DailyContract;
import com.rentania.mpuzzle.android.market.downloader.PurchaseManager;
import com.rentania.mpuzzle.android.market.downloader.images.DownloadImagesQueue;
import com.rentania.mpuzzle.android.user.coins.CoinsManager;
import com.rentania.mpuzzle.database.PackagesRepository;
import app.daily.DailyPictureGate;
import data.DataController;
import app.level.LevelManager;
import app.imagedownload.PackDownloader;
import vip.VipAccountStorage;

/**
 * Factory for the daily view; it holds fourteen dependency providers plus the module and resolves
 * them only when get() runs.
 */
public final class DailyContractFactory implements javax.inject.Provider<DailyContract> {
    /**
     * Held directly rather than through a provider, so every get() uses this same module object;
     * only the fourteen dependencies are looked up per call.
     */
    private final DailyModule module;
    /**
     * Despite its name, this supplies the DailyPackManager, which goes first to createPresenter.
     */
    private final javax.inject.Provider<DailyPackManager> dailyFragmentSource;
    private final javax.inject.Provider<DataController> dataController;
    private final javax.inject.Provider<DailyNavigator> dailyNavigator;
    /**
     * downloadImagesQueue and packDownloader are separate providers, so the view receives
     * whichever instance each hands out; this factory does not tie the two together.
     */
    private final javax.inject.Provider<DownloadImagesQueue> downloadImagesQueue;
    private final javax.inject.Provider<PackDownloader> packDownloader;
    private final javax.inject.Provider<VipAccountStorage> vipAccountStorage;
    private final javax.inject.Provider<DailyPictureGate> dailyPictureGate;
    private final javax.inject.Provider<PackagesRepository> packagesRepository;
    private final javax.inject.Provider<PurchaseManager> purchaseManager;
    private final javax.inject.Provider<BillingSystem> billingSystem;
    /**
     * Refers to the GamePreferences in the constansts package, as the import shows; a class with
     * the same simple name also exists in com.rentania.utils, so a changed import would change
     * this field's type.
     */
    private final javax.inject.Provider<GamePreferences> gamePreferences;
    private final javax.inject.Provider<CoinsManager> coinsManager;
    private final javax.inject.Provider<LevelManager> levelManager;
    /**
     * Last in every list, so it is resolved last in get() and passed last to the module.
     */
    private final javax.inject.Provider<BehaviourManager> behaviourManager;

    /**
     * The order of these parameters must match create, provideDailyFragment and the module call;
     * several share no type, but a swapped pair of providers of the same generic shape would still
     * compile only if types agree, so keep the order aligned.
     */
    public DailyContractFactory(DailyModule module,
                                 javax.inject.Provider<DailyPackManager> dailyFragmentSource,
                                 javax.inject.Provider<DataController> dataController,
                                 javax.inject.Provider<DailyNavigator> dailyNavigator,
                                 javax.inject.Provider<DownloadImagesQueue> downloadImagesQueue,
                                 javax.inject.Provider<PackDownloader> packDownloader,
                                 javax.inject.Provider<VipAccountStorage> vipAccountStorage,
                                 javax.inject.Provider<DailyPictureGate> dailyPictureGate,
                                 javax.inject.Provider<PackagesRepository> packagesRepository,
                                 javax.inject.Provider<PurchaseManager> purchaseManager,
                                 javax.inject.Provider<BillingSystem> billingSystem,
                                 javax.inject.Provider<GamePreferences> gamePreferences,
                                 javax.inject.Provider<CoinsManager> coinsManager,
                                 javax.inject.Provider<LevelManager> levelManager,
                                 javax.inject.Provider<BehaviourManager> behaviourManager) {
        // Only references are copied, and no provider is called here, so a provider that throws or
        // yields null shows up on the first get(), not at construction. Null providers are not
        // rejected either; they fail in get() with NullPointerException.
        this.module = module;
        this.dailyFragmentSource = dailyFragmentSource;
        this.dataController = dataController;
        this.dailyNavigator = dailyNavigator;
        this.downloadImagesQueue = downloadImagesQueue;
        this.packDownloader = packDownloader;
        this.vipAccountStorage = vipAccountStorage;
        this.dailyPictureGate = dailyPictureGate;
        this.packagesRepository = packagesRepository;
        this.purchaseManager = purchaseManager;
        this.billingSystem = billingSystem;
        this.gamePreferences = gamePreferences;
        this.coinsManager = coinsManager;
        this.levelManager = levelManager;
        // The assignments follow the parameter order; a final field left unassigned would fail
        // compilation, which catches a dropped line.
        this.behaviourManager = behaviourManager;
    }

    /**
     * Static entry point that simply forwards to the constructor in the same parameter order.
     */
    public static DailyContractFactory create(DailyModule module,
                                               javax.inject.Provider<DailyPackManager> dailyFragmentSource,
                                               javax.inject.Provider<DataController> dataController,
                                               javax.inject.Provider<DailyNavigator> dailyNavigator,
                                               javax.inject.Provider<DownloadImagesQueue> downloadImagesQueue,
                                               javax.inject.Provider<PackDownloader> packDownloader,
                                               javax.inject.Provider<VipAccountStorage> vipAccountStorage,
                                               javax.inject.Provider<DailyPictureGate> dailyPictureGate,
                                               javax.inject.Provider<PackagesRepository> packagesRepository,
                                               javax.inject.Provider<PurchaseManager> purchaseManager,
                                               javax.inject.Provider<BillingSystem> billingSystem,
                                               javax.inject.Provider<GamePreferences> gamePreferences,
                                               javax.inject.Provider<CoinsManager> coinsManager,
                                               javax.inject.Provider<LevelManager> levelManager,
                                               javax.inject.Provider<BehaviourManager> behaviourManager) {
        // Each call makes a new factory and nothing is shared, so two factories built from the
        // same providers still resolve their dependencies independently.
        return new DailyContractFactory(module, dailyFragmentSource, dataController, dailyNavigator, downloadImagesQueue,
                packDownloader, vipAccountStorage, dailyPictureGate, packagesRepository, purchaseManager,
                billingSystem, gamePreferences, coinsManager, levelManager, behaviourManager);
    }

    /**
     * Builds the view from already resolved instances and passes the module's result through
     * Preconditions.checkNotNullFromProvides before returning it.
     */
    public static DailyContract provideDailyFragment(DailyModule module,
                                                  DailyPackManager dailyFragmentSource,
                                                  DataController dataController,
                                                  DailyNavigator dailyNavigator,
                                                  DownloadImagesQueue downloadImagesQueue,
                                                  PackDownloader packDownloader,
                                                  VipAccountStorage vipAccountStorage,
                                                  DailyPictureGate dailyPictureGate,
                                                  PackagesRepository packagesRepository,
                                                  PurchaseManager purchaseManager,
                                                  BillingSystem billingSystem,
                                                  GamePreferences gamePreferences,
                                                  CoinsManager coinsManager,
                                                  LevelManager levelManager,
                                                  BehaviourManager behaviourManager) {
        // Arguments go to module.createDailyView in exactly the order declared here; adding a
        // dependency means updating the fields, constructor, create, this method and get()
        // together.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.createPresenter(dailyFragmentSource, dataController, dailyNavigator, downloadImagesQueue,
                packDownloader, vipAccountStorage, dailyPictureGate, packagesRepository, purchaseManager,
                billingSystem, gamePreferences, coinsManager, levelManager, behaviourManager));
    }

    /**
     * Every provider is resolved afresh on each call, in declaration order, so a fresh view is
     * created each time unless the providers themselves cache.
     */
    @Override
    public DailyContract get() {
        // Java evaluates these arguments left to right, so dailyFragmentSource is asked first and
        // behaviourManager last; if one provider throws, the ones after it are never called and no
        // view is built. For example, one get() makes fourteen provider calls and one module call,
        // and two get() calls make twenty-eight provider calls and two module calls.
        return provideDailyFragment(module, dailyFragmentSource.get(), dataController.get(), dailyNavigator.get(),
                downloadImagesQueue.get(), packDownloader.get(), vipAccountStorage.get(), dailyPictureGate.get(),
                packagesRepository.get(), purchaseManager.get(), billingSystem.get(), gamePreferences.get(),
                coinsManager.get(), levelManager.get(), behaviourManager.get());
    }
}
