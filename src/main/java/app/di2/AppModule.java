/*
 * Supplies the concrete classes behind the app-wide interfaces. Each method either builds a new
 * object from the arguments the component passes in, or returns a class's own shared instance
 * through getInstance or INSTANCE. Dependencies arrive as parameters, so the component decides
 * construction order, not this module. For example, the ad API needs the ad policy, and the ad
 * policy needs the package repository and the signed data store. The stored application context is
 * the only state the module holds itself.
 */
package app.di2;

import android.content.Context;

import com.rentania.mpuzzle.android.PuzzleProvider;
import com.rentania.mpuzzle.android.TutorialPuzzleProvider;
import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsRepository;
import com.rentania.mpuzzle.android.constansts.GamePreferences;
import com.rentania.mpuzzle.android.game.fragments.branedor.BraneDorManager;
import com.rentania.mpuzzle.android.game.fragments.offers.NonPayedDiscountOfferManagerHolder;
import com.rentania.mpuzzle.android.game.fragments.offers.NonPayedDiscountOfferManagerHolderImpl;
import com.rentania.mpuzzle.android.market.api.ProductDatabaseManager;
import com.rentania.mpuzzle.android.market.downloader.PurchaseManager;
import com.rentania.mpuzzle.android.market.downloader.images.DownloadImagesManager;
import com.rentania.mpuzzle.android.market.downloader.images.DownloadImagesQueue;
import com.rentania.mpuzzle.android.missions.MissionStorageImpl;
import com.rentania.mpuzzle.android.missions.MissionStorage;
import com.rentania.mpuzzle.android.sound.MusicAndSoundManager;
import com.rentania.mpuzzle.android.sound.SoundController;
import com.rentania.mpuzzle.android.user.coins.CoinsManager;
import com.rentania.mpuzzle.android.user.stats.StatsManager;
import com.rentania.mpuzzle.database.InGaEventDatabase;
import com.rentania.mpuzzle.database.InGaEventStore;
import com.rentania.mpuzzle.database.PackageInfoDatabase;
import com.rentania.mpuzzle.database.PackagesRepository;
import com.rentania.utils.ad.inga.IngaApi;
import com.rentania.utils.ad.inga.IngaApiClient;
import com.rentania.utils.ad.inga.DefaultIngaTracker;
import com.rentania.utils.ad.inga.IngaEventStore;
import com.rentania.utils.ad.inga.IngaTracker;
import com.rentania.utils.music.MusicRepository;
import com.rentania.utils.music.MusicStorage;

import analytics.AnalyticsManager;
import api.request.RequestManager;
import app.adid.DrabeRaUnlockPolicy;
import app.adid.PuzzleUnlockPolicy;
import app.ads.mopub.MopubAdApi;
import app.ads.mopub.MopubAdManager;
import app.ads2.AdPolicy;
import app.ads2.AdPolicyImpl;
import app.daily.AlwaysTrueCondition;
import app.daily.CloudDownloader;
import app.daily.CloudDownloaderImpl;
import app.daily.Condition;
import app.download.BroadcastDownloadEvents;
import app.download.DownloadEvents;
import app.drabera.SignedDataStore;
import app.level.LevelManager;
import app.user.FavoritesManager;
import behaviour.BehaviourManager;
import app.user.PurchaseKeyStore;
import app.user.PuzzleAccessChecker;
import app.user.RewardCalculator;
import app.user.ZenvaRioRewardCalculator;
import app.imagedownload.PackDownloader;
import app.imagedownload.PackImagesProviderImpl;
import zenvario.ZenvaRioManager;
import campaign.CampaignManager;
import com.evrito.mopub.sdk.MopubSdk;
import com.evrito.mopub.sdk.MopubSdkImpl;
import data.DataController;
import obviria.ObviRiaCache;
import obviria.ObviRiaCacheImpl;
import obviria.ObviRiaRepository;
import obviria.ObviRiaRepositoryImpl;
import puzzle.util.AsyncPuzzleSaver;
import shop.ShopApiClient;
import skin.PrefsSkinRepository;
import skin.SkinFilesCleaner;
import skin.SkinFilesCleanerImpl;
import skin.SkinRepository;
import social2.FacebookSession;
import social2.SocialSession;
import vip.VipAccountStorage;

/**
 * App-wide bindings, built once with the application context. The component keeps one instance of
 * each (see DaggerAppComponent); the methods themselves build a new object on each call, or hand
 * out the class's own shared instance where the class keeps one.
 */
public class AppModule {

    private static final String INGA_URL = "https://inga.example/";

    /**
     * Holds the application context rather than the one passed in, so the module never keeps an
     * Activity alive for the life of the process.
     */
    private final Context context;

    public AppModule(Context context) {
        // A null context throws NullPointerException here, because getApplicationContext is called
        // on it.
        this.context = context.getApplicationContext();
    }

    /**
     * Hands out the stored application context. The Context parameters of other methods are filled
     * by the component, not read from this field.
     */
    Context provideContext() {
        return context;
    }

    GamePreferences provideGamePreferences() {
        return GamePreferences.getInstance();
    }

    /**
     * Creates a new PackageInfoDatabase on every call; sharing one database relies on the
     * component calling this only once.
     */
    PackagesRepository provideGameDatabase(Context context) {
        return new PackageInfoDatabase(context);
    }

    InGaEventStore provideInGaEventStore(Context context) {
        return new InGaEventDatabase(context);
    }

    DataController provideDataController(Context context) {
        return new ProductDatabaseManager(context);
    }

    IngaApi provideIngaApi() {
        return new IngaApiClient(INGA_URL);
    }

    /**
     * The key Inga events are signed with is not part of the code, so events are signed with an
     * empty key.
     */
    IngaTracker provideInga(Context context, IngaEventStore eventStore, IngaApi ingaApi) {
        return new DefaultIngaTracker(context, "", ingaApi, eventStore);
    }

    /**
     * Reads the module's own context field instead of taking a Context parameter, and pairs it
     * with the Inga tracker.
     */
    GameConfigsRepository provideConfigs(IngaTracker ingaTracker) {
        return new GameConfigsRepository(context, ingaTracker);
    }

    /**
     * Builds a new AdPolicyImpl on every call; AdPolicyFactory wraps this method.
     */
    AdPolicy provideAdPolicy(PackagesRepository database, SignedDataStore signedDataStore) {
        return new AdPolicyImpl(database, signedDataStore);
    }

    MopubSdk provideMopubSdk() {
        return new MopubSdkImpl();
    }

    /**
     * The ad manager combines the SDK wrapper, the ad policy and the tracker. Building it
     * therefore pulls in the package repository and the signed data store through the policy.
     */
    MopubAdApi provideMopubAdApi(MopubSdk mopubSdk, AdPolicy adPolicy, IngaTracker ingaTracker) {
        return new MopubAdManager(mopubSdk, adPolicy, ingaTracker);
    }

    /**
     * AppBindings passes in its cached purchase key store, together with the signed data store and
     * ad API from the component.
     */
    PuzzleUnlockPolicy providePuzzleUnlockPolicy(SignedDataStore signedDataStore,
                                                 PurchaseKeyStore purchaseKeyStore,
                                                 MopubAdApi mopubAdApi) {
        return new DrabeRaUnlockPolicy(signedDataStore, purchaseKeyStore, mopubAdApi);
    }

    /**
     * The player's social account is the Facebook session.
     */
    SocialSession provideSocialSession() {
        return new FacebookSession();
    }

    SignedDataStore provideSignedDataStore() {
        return new SignedDataStore();
    }

    BraneDorManager provideBraneDor(DataController dataController) {
        return new BraneDorManager(dataController);
    }

    /**
     * PurchaseManager receives the data controller, the package repository and the signed data
     * store in that order.
     */
    PurchaseManager provideDownloader(DataController dataController, PackagesRepository database,
                                      SignedDataStore signedDataStore) {
        return new PurchaseManager(dataController, database, signedDataStore);
    }

    /**
     * Declared as PuzzleProvider but always builds a TutorialPuzzleProvider, which is what makes
     * the cast in AppBindings succeed.
     */
    PuzzleProvider providePuzzleProvider(PackagesRepository database, CampaignManager campaignManager,
                                         AsyncPuzzleSaver puzzleSaver) {
        return new TutorialPuzzleProvider(database, campaignManager, puzzleSaver);
    }

    AsyncPuzzleSaver provideAsyncPuzzleSaver() {
        return new AsyncPuzzleSaver();
    }

    CloudDownloader provideCloudDownloader(PackagesRepository database) {
        return new CloudDownloaderImpl(database);
    }

    /**
     * Each call builds a new DownloadImagesManager from the cloud downloader and the package
     * repository it is given.
     */
    DownloadImagesQueue provideImageDownloader(CloudDownloader cloudDownloader, PackagesRepository database) {
        return new DownloadImagesManager(cloudDownloader, database);
    }

    /**
     * The flag passed to MissionStorageImpl keeps missions whose prizes are stars; the app has the
     * star and level system (LevelManager), so they are all kept.
     */
    MissionStorage provideMissionsRepo(PackagesRepository database, LevelManager levelManager,
                                       CloudDownloader cloudDownloader, RewardCalculator rewardCalculator) {
        return new MissionStorageImpl(database, true, cloudDownloader, rewardCalculator);
    }

    MusicRepository provideMusicRepository() {
        return new MusicStorage();
    }

    /**
     * Returns MusicAndSoundManager.INSTANCE, so every call yields the same controller.
     */
    SoundController provideSoundManager() {
        return MusicAndSoundManager.INSTANCE;
    }

    NonPayedDiscountOfferManagerHolder provideNonPayedDiscountOfferManagerHolder() {
        return new NonPayedDiscountOfferManagerHolderImpl();
    }

    /**
     * Like the other getInstance-based methods below (coins, stats, favorites, behaviour, VIP
     * storage, access checker, analytics), this returns the class's own shared object instead of
     * building one.
     */
    RequestManager provideRequestManager() {
        return RequestManager.getInstance();
    }

    /**
     * Builds a new AlwaysTrueCondition on every call.
     */
    Condition provideCondition() {
        return new AlwaysTrueCondition();
    }

    SkinRepository provideSkinRepository() {
        return new PrefsSkinRepository();
    }

    public SkinFilesCleaner provideSkinFilesCleaner(SkinRepository skinRepository) {
        return new SkinFilesCleanerImpl(skinRepository);
    }

    ShopApiClient provideShopApiClient() {
        return new ShopApiClient();
    }

    ObviRiaCache provideObviRiaCache() {
        return new ObviRiaCacheImpl();
    }

    /**
     * Built from the data controller, shop client and cache passed in. The repository shares a
     * cache with getObviRiaCache only if the component supplies the same instance to both.
     */
    ObviRiaRepository provideObviRiaRepository(DataController dataController, ShopApiClient shopApiClient,
                                               ObviRiaCache obviRiaCache) {
        return new ObviRiaRepositoryImpl(dataController, shopApiClient, obviRiaCache);
    }

    DownloadEvents provideDownloadEvents() {
        return new BroadcastDownloadEvents();
    }

    CoinsManager provideCoinsManager() {
        return CoinsManager.getInstance();
    }

    StatsManager provideStatsManager() {
        return StatsManager.getInstance();
    }

    FavoritesManager provideFavoritesManager() {
        return FavoritesManager.getInstance();
    }

    BehaviourManager provideBehaviourManager() {
        return BehaviourManager.getInstance();
    }

    VipAccountStorage provideVipAccountStorage() {
        return VipAccountStorage.getInstance();
    }

    PuzzleAccessChecker providePuzzleAccessChecker() {
        return PuzzleAccessChecker.getInstance();
    }

    AnalyticsManager provideAnalytics() {
        return AnalyticsManager.getInstance();
    }

    /**
     * Declared as PackDownloader and backed by PackImagesProviderImpl, which takes the shop
     * client, the package repository and the access checker.
     */
    PackDownloader providePackDownloader(ShopApiClient shopApiClient, PackagesRepository database,
                                         PuzzleAccessChecker puzzleAccessChecker) {
        return new PackImagesProviderImpl(shopApiClient, database, puzzleAccessChecker);
    }

    /**
     * Rewards are scaled by the play-time warning currently in force.
     */
    RewardCalculator provideRewardCalculator(ZenvaRioManager zenvaRioManager) {
        return new ZenvaRioRewardCalculator(zenvaRioManager);
    }
}
