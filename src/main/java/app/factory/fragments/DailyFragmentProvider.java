package app.factory.fragments;

import behaviour.BehaviourManager;
import com.rentania.mpuzzle.android.billing.BillingSystem;
import com.rentania.mpuzzle.android.constansts.GamePreferences;
import com.rentania.mpuzzle.android.game.fragments.daily.DailyNavigator;
import com.rentania.mpuzzle.android.game.fragments.daily.DailyPackManager;
import com.rentania.mpuzzle.android.game.fragments.daily.DailyView2;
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
public final class DailyFragmentProvider implements kn.a_2<DailyView2> {
    private final DailyModule module;
    private final kn.a_2<DailyPackManager> dailyFragmentSource;
    private final kn.a_2<DataController> dataController;
    private final kn.a_2<DailyNavigator> dailyNavigator;
    private final kn.a_2<DownloadImagesQueue> downloadImagesQueue;
    private final kn.a_2<PackDownloader> packDownloader;
    private final kn.a_2<VipAccountStorage> vipAccountStorage;
    private final kn.a_2<DailyPictureGate> dailyPictureGate;
    private final kn.a_2<PackagesRepository> packagesRepository;
    private final kn.a_2<PurchaseManager> purchaseManager;
    private final kn.a_2<BillingSystem> billingSystem;
    private final kn.a_2<GamePreferences> gamePreferences;
    private final kn.a_2<CoinsManager> coinsManager;
    private final kn.a_2<LevelManager> levelManager;
    private final kn.a_2<BehaviourManager> behaviourManager;

    /**
     * The order of these parameters must match create, provideDailyFragment and the module call;
     * several share no type, but a swapped pair of providers of the same generic shape would still
     * compile only if types agree, so keep the order aligned.
     */
    public DailyFragmentProvider(DailyModule module,
                                 kn.a_2<DailyPackManager> dailyFragmentSource,
                                 kn.a_2<DataController> dataController,
                                 kn.a_2<DailyNavigator> dailyNavigator,
                                 kn.a_2<DownloadImagesQueue> downloadImagesQueue,
                                 kn.a_2<PackDownloader> packDownloader,
                                 kn.a_2<VipAccountStorage> vipAccountStorage,
                                 kn.a_2<DailyPictureGate> dailyPictureGate,
                                 kn.a_2<PackagesRepository> packagesRepository,
                                 kn.a_2<PurchaseManager> purchaseManager,
                                 kn.a_2<BillingSystem> billingSystem,
                                 kn.a_2<GamePreferences> gamePreferences,
                                 kn.a_2<CoinsManager> coinsManager,
                                 kn.a_2<LevelManager> levelManager,
                                 kn.a_2<BehaviourManager> behaviourManager) {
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
        this.behaviourManager = behaviourManager;
    }

    /**
     * Static entry point that simply forwards to the constructor in the same parameter order.
     */
    public static DailyFragmentProvider create(DailyModule module,
                                               kn.a_2<DailyPackManager> dailyFragmentSource,
                                               kn.a_2<DataController> dataController,
                                               kn.a_2<DailyNavigator> dailyNavigator,
                                               kn.a_2<DownloadImagesQueue> downloadImagesQueue,
                                               kn.a_2<PackDownloader> packDownloader,
                                               kn.a_2<VipAccountStorage> vipAccountStorage,
                                               kn.a_2<DailyPictureGate> dailyPictureGate,
                                               kn.a_2<PackagesRepository> packagesRepository,
                                               kn.a_2<PurchaseManager> purchaseManager,
                                               kn.a_2<BillingSystem> billingSystem,
                                               kn.a_2<GamePreferences> gamePreferences,
                                               kn.a_2<CoinsManager> coinsManager,
                                               kn.a_2<LevelManager> levelManager,
                                               kn.a_2<BehaviourManager> behaviourManager) {
        return new DailyFragmentProvider(module, dailyFragmentSource, dataController, dailyNavigator, downloadImagesQueue,
                packDownloader, vipAccountStorage, dailyPictureGate, packagesRepository, purchaseManager,
                billingSystem, gamePreferences, coinsManager, levelManager, behaviourManager);
    }

    /**
     * Builds the view from already resolved instances and passes the module's result through
     * xm.b_2.e before returning it.
     */
    public static DailyView2 provideDailyFragment(DailyModule module,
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
        return xm.b_2.e(module.createDailyView(dailyFragmentSource, dataController, dailyNavigator, downloadImagesQueue,
                packDownloader, vipAccountStorage, dailyPictureGate, packagesRepository, purchaseManager,
                billingSystem, gamePreferences, coinsManager, levelManager, behaviourManager));
    }

    /**
     * Every provider is resolved afresh on each call, in declaration order, so a fresh view is
     * created each time unless the providers themselves cache.
     */
    @Override
    public DailyView2 get() {
        return provideDailyFragment(module, dailyFragmentSource.get(), dataController.get(), dailyNavigator.get(),
                downloadImagesQueue.get(), packDownloader.get(), vipAccountStorage.get(), dailyPictureGate.get(),
                packagesRepository.get(), purchaseManager.get(), billingSystem.get(), gamePreferences.get(),
                coinsManager.get(), levelManager.get(), behaviourManager.get());
    }
}
