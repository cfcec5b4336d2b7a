/*
 * Builds the missions list presenter. get resolves thirteen providers, among them billing, the
 * missions list router, data controller, packages, purchase manager, level and mission managers
 * and the puzzle saver, and passes them in a fixed order to
 * MissionsListModule.createMissionsPresenter. Nothing is cached here: every get calls the module
 * again, and the providers decide whether dependencies are shared. The static provide accepts
 * objects that are already resolved and applies the same null check.
 */
package di.missions;

import com.rentania.mpuzzle.android.PuzzleFactory;
import com.rentania.mpuzzle.android.billing.BillingSystem;
import com.rentania.mpuzzle.android.constansts.GamePreferences;
import com.rentania.mpuzzle.android.game.fragments.missions.list.MissionPackageResolver;
import com.rentania.mpuzzle.android.game.fragments.missions.list.MissionsListRouter;
import com.rentania.mpuzzle.android.game.fragments.missions.list.MissionsListContract;
import com.rentania.mpuzzle.android.market.downloader.PurchaseManager;
import com.rentania.mpuzzle.android.missions.MissionManager;
import com.rentania.mpuzzle.database.PackagesRepository;
import com.rentania.utils.lanvitec.LanviTec;

import dagger.internal.Preconditions;
import data.DataController;
import javax.inject.Provider;
import app.level.LevelManager;
import app.level.LevelUpRepository;
import puzzle.util.AsyncPuzzleSaver;

/**
 * Provides MissionsListContract, the presenter built by createMissionsPresenter, from thirteen
 * upstream providers.
 */
public final class MissionsListContractFactory implements Provider<MissionsListContract> {
    /**
     * One module instance builds every presenter.
     */
    private final MissionsListModule module;
    private final Provider<BillingSystem> billing;
    /**
     * Holds the provider of MissionsListRouter, which the router factory produces; the presenter
     * therefore depends on that router.
     */
    private final Provider<MissionsListRouter> missionsList;
    /**
     * Field names are unrelated to their types (analytics supplies DataController, rewards
     * supplies AsyncPuzzleSaver); go by the type parameter.
     */
    private final Provider<DataController> analytics;
    /**
     * database yields PackagesRepository, activity PuzzleFactory and missionsCache
     * MissionPackageResolver.
     */
    private final Provider<PackagesRepository> database;
    private final Provider<PuzzleFactory> activity;
    private final Provider<MissionPackageResolver> missionsCache;
    /**
     * downloader yields PurchaseManager.
     */
    private final Provider<PurchaseManager> downloader;
    private final Provider<LanviTec> lanviTec;
    /**
     * constants yields GamePreferences, resources LevelManager and preferences LevelUpRepository,
     * while lanviTec and missionsManager match their types.
     */
    private final Provider<GamePreferences> constants;
    private final Provider<LevelManager> resources;
    private final Provider<LevelUpRepository> preferences;
    private final Provider<MissionManager> missionsManager;
    private final Provider<AsyncPuzzleSaver> rewards;

    /**
     * Parameter order is the binding order: dependencyProvider1 to 13 map one to one onto the
     * fields below and then onto provide arguments.
     */
    public MissionsListContractFactory(MissionsListModule missionsListModule, Provider<BillingSystem> dependencyProvider, Provider<MissionsListRouter> dependencyProvider2, Provider<DataController> dependencyProvider3, Provider<PackagesRepository> dependencyProvider4, Provider<PuzzleFactory> dependencyProvider5, Provider<MissionPackageResolver> dependencyProvider6, Provider<PurchaseManager> dependencyProvider7, Provider<LanviTec> dependencyProvider8, Provider<GamePreferences> dependencyProvider9, Provider<LevelManager> dependencyProvider10, Provider<LevelUpRepository> dependencyProvider11, Provider<MissionManager> dependencyProvider12, Provider<AsyncPuzzleSaver> dependencyProvider13) {
        // Providers are stored as given, without null checks, so a null one fails at the first
        // get.
        this.module = missionsListModule;
        this.billing = dependencyProvider;
        this.missionsList = dependencyProvider2;
        this.analytics = dependencyProvider3;
        this.database = dependencyProvider4;
        this.activity = dependencyProvider5;
        this.missionsCache = dependencyProvider6;
        this.downloader = dependencyProvider7;
        this.lanviTec = dependencyProvider8;
        this.constants = dependencyProvider9;
        this.resources = dependencyProvider10;
        this.preferences = dependencyProvider11;
        this.missionsManager = dependencyProvider12;
        this.rewards = dependencyProvider13;
    }

    public static MissionsListContractFactory create(MissionsListModule missionsListModule, Provider<BillingSystem> dependencyProvider, Provider<MissionsListRouter> dependencyProvider2, Provider<DataController> dependencyProvider3, Provider<PackagesRepository> dependencyProvider4, Provider<PuzzleFactory> dependencyProvider5, Provider<MissionPackageResolver> dependencyProvider6, Provider<PurchaseManager> dependencyProvider7, Provider<LanviTec> dependencyProvider8, Provider<GamePreferences> dependencyProvider9, Provider<LevelManager> dependencyProvider10, Provider<LevelUpRepository> dependencyProvider11, Provider<MissionManager> dependencyProvider12, Provider<AsyncPuzzleSaver> dependencyProvider13) {
        // Takes the same thirteen providers, in the same order, as the constructor.
        return new MissionsListContractFactory(missionsListModule, dependencyProvider, dependencyProvider2, dependencyProvider3, dependencyProvider4, dependencyProvider5, dependencyProvider6, dependencyProvider7, dependencyProvider8, dependencyProvider9, dependencyProvider10, dependencyProvider11, dependencyProvider12, dependencyProvider13);
    }

    /**
     * Builds the presenter from resolved dependencies; the module must not return null, or
     * NullChecks.requireProvided rejects it.
     */
    public static MissionsListContract provide(MissionsListModule missionsListModule, BillingSystem billingSystem, MissionsListRouter missionsListRouter, DataController dataController, PackagesRepository packagesRepository, PuzzleFactory puzzleFactory, MissionPackageResolver missionPackageResolver, PurchaseManager purchaseManager, LanviTec lanviTec, GamePreferences gamePreferences, LevelManager levelManager, LevelUpRepository levelUpRepository, MissionManager missionManager, AsyncPuzzleSaver asyncPuzzleSaver) {
        // checkNotNullFromProvides throws NullPointerException if createMissionsPresenter returns
        // null, so callers never receive a null presenter.
        return Preconditions.checkNotNullFromProvides(missionsListModule.createMissionsPresenter(billingSystem, missionsListRouter, dataController, packagesRepository, puzzleFactory, missionPackageResolver, purchaseManager, lanviTec, gamePreferences, levelManager, levelUpRepository, missionManager, asyncPuzzleSaver));
    }

    /**
     * The thirteen get calls run left to right, billing first and rewards last; if any provider
     * throws, the rest and the module are skipped. Every call to this method repeats all thirteen
     * lookups.
     */
    @Override // javax.inject.Provider
    public MissionsListContract get() {
        // Arguments follow createMissionsPresenter's order exactly; two dependencies of distinct
        // types cannot be swapped without a compile error, but the module's use of each relies on
        // this order.
        return provide(this.module, this.billing.get(), this.missionsList.get(), this.analytics.get(), this.database.get(), this.activity.get(), this.missionsCache.get(), this.downloader.get(), this.lanviTec.get(), this.constants.get(), this.resources.get(), this.preferences.get(), this.missionsManager.get(), this.rewards.get());
    }
}
