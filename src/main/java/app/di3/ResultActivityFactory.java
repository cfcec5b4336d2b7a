package app.di3;

import app.daily.TutorialInteractor;
import app.level.LevelManager;
import app.user.FavoritesManager;
import zenvario.ZenvaRioManager;
import behaviour.BehaviourManager;
import com.rentania.mpuzzle.android.LoginController;
import com.rentania.mpuzzle.android.PuzzleFactory;
import com.rentania.mpuzzle.android.PuzzleLaunchCallback;
import com.rentania.mpuzzle.android.activities.MainPresenterApi;
import com.rentania.mpuzzle.android.activities.MainRouter;
import com.rentania.mpuzzle.android.billing.BillingSystem;
import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsRepository;
import com.rentania.mpuzzle.android.collectevent.core.CollectEventController;
import com.rentania.mpuzzle.android.constansts.GamePreferences;
import com.rentania.mpuzzle.android.game.fragments.offers.OffersSettings;
import com.rentania.mpuzzle.android.user.coins.CoinsManager;
import com.rentania.mpuzzle.android.user.stats.StatsManager;
import com.rentania.mpuzzle.database.PackagesRepository;
import com.rentania.utils.notifications.GameNotificationManager;
import localnotifications.LocalNotificationScheduleInteractor;
import progress.PuzzleProgressStore;

/**
 * Supplies a MainPresenterApi built by MainActivityModule.provideMainPresenter from twenty
 * dependency sources held in fields.
 */
public final class ResultActivityFactory implements kn.a_2<MainPresenterApi> {
    /**
     * The module instance that does the actual construction. Every get() call goes through this
     * same instance.
     */
    private final MainActivityModule component;
    private final kn.a_2<PackagesRepository> packagesRepository;
    private final kn.a_2<PuzzleFactory> puzzleFactory;
    private final kn.a_2<MainRouter> mainRouter;
    private final kn.a_2<PuzzleLaunchCallback> puzzleLaunchCallback;
    private final kn.a_2<PuzzleProgressStore> puzzleProgressStore;
    private final kn.a_2<LocalNotificationScheduleInteractor> localNotificationScheduleInteractor;
    private final kn.a_2<CollectEventController> collectEventController;
    private final kn.a_2<OffersSettings> offersSettings;
    private final kn.a_2<BillingSystem> billingSystem;
    private final kn.a_2<GamePreferences> gamePreferences;
    private final kn.a_2<GameConfigsRepository> gameConfigsRepository;
    private final kn.a_2<GameNotificationManager> gameNotificationManager;
    private final kn.a_2<BehaviourManager> behaviourManager;
    private final kn.a_2<LevelManager> levelManager;
    private final kn.a_2<FavoritesManager> favoritesManager;
    private final kn.a_2<CoinsManager> coinsManager;
    private final kn.a_2<StatsManager> statsManager;
    private final kn.a_2<LoginController> loginController;
    private final kn.a_2<ZenvaRioManager> zenvaRioManager;
    private final kn.a_2<TutorialInteractor> tutorialInteractor;

    /**
     * The parameter order must match the order used by create, provideResultActivity and
     * provideMainPresenter. Many neighbouring parameters share no type, so a swap fails to
     * compile, but a future pair of equal types would not.
     */
    public ResultActivityFactory(MainActivityModule component, kn.a_2<PackagesRepository> packagesRepository, kn.a_2<PuzzleFactory> puzzleFactory, kn.a_2<MainRouter> mainRouter, kn.a_2<PuzzleLaunchCallback> puzzleLaunchCallback, kn.a_2<PuzzleProgressStore> puzzleProgressStore, kn.a_2<LocalNotificationScheduleInteractor> localNotificationScheduleInteractor, kn.a_2<CollectEventController> collectEventController, kn.a_2<OffersSettings> offersSettings, kn.a_2<BillingSystem> billingSystem, kn.a_2<GamePreferences> gamePreferences, kn.a_2<GameConfigsRepository> gameConfigsRepository, kn.a_2<GameNotificationManager> gameNotificationManager, kn.a_2<BehaviourManager> behaviourManager, kn.a_2<LevelManager> levelManager, kn.a_2<FavoritesManager> favoritesManager, kn.a_2<CoinsManager> coinsManager, kn.a_2<StatsManager> statsManager, kn.a_2<LoginController> loginController, kn.a_2<ZenvaRioManager> zenvaRioManager, kn.a_2<TutorialInteractor> tutorialInteractor) {
        this.component = component;
        this.packagesRepository = packagesRepository;
        this.puzzleFactory = puzzleFactory;
        this.mainRouter = mainRouter;
        this.puzzleLaunchCallback = puzzleLaunchCallback;
        this.puzzleProgressStore = puzzleProgressStore;
        this.localNotificationScheduleInteractor = localNotificationScheduleInteractor;
        this.collectEventController = collectEventController;
        this.offersSettings = offersSettings;
        this.billingSystem = billingSystem;
        this.gamePreferences = gamePreferences;
        this.gameConfigsRepository = gameConfigsRepository;
        this.gameNotificationManager = gameNotificationManager;
        this.behaviourManager = behaviourManager;
        this.levelManager = levelManager;
        this.favoritesManager = favoritesManager;
        this.coinsManager = coinsManager;
        this.statsManager = statsManager;
        this.loginController = loginController;
        this.zenvaRioManager = zenvaRioManager;
        this.tutorialInteractor = tutorialInteractor;
    }

    /**
     * Static entry point that only forwards to the constructor, with the same argument order.
     */
    public static ResultActivityFactory create(MainActivityModule component, kn.a_2<PackagesRepository> packagesRepository, kn.a_2<PuzzleFactory> puzzleFactory, kn.a_2<MainRouter> mainRouter, kn.a_2<PuzzleLaunchCallback> puzzleLaunchCallback, kn.a_2<PuzzleProgressStore> puzzleProgressStore, kn.a_2<LocalNotificationScheduleInteractor> localNotificationScheduleInteractor, kn.a_2<CollectEventController> collectEventController, kn.a_2<OffersSettings> offersSettings, kn.a_2<BillingSystem> billingSystem, kn.a_2<GamePreferences> gamePreferences, kn.a_2<GameConfigsRepository> gameConfigsRepository, kn.a_2<GameNotificationManager> gameNotificationManager, kn.a_2<BehaviourManager> behaviourManager, kn.a_2<LevelManager> levelManager, kn.a_2<FavoritesManager> favoritesManager, kn.a_2<CoinsManager> coinsManager, kn.a_2<StatsManager> statsManager, kn.a_2<LoginController> loginController, kn.a_2<ZenvaRioManager> zenvaRioManager, kn.a_2<TutorialInteractor> tutorialInteractor) {
        return new ResultActivityFactory(component, packagesRepository, puzzleFactory, mainRouter, puzzleLaunchCallback, puzzleProgressStore, localNotificationScheduleInteractor, collectEventController, offersSettings, billingSystem, gamePreferences, gameConfigsRepository, gameNotificationManager, behaviourManager, levelManager, favoritesManager, coinsManager, statsManager, loginController, zenvaRioManager, tutorialInteractor);
    }

    /**
     * Builds the presenter from already resolved values, so callers holding plain objects can skip
     * the field sources. The module's result is passed through xm.b_2.e before it is returned.
     */
    public static MainPresenterApi provideResultActivity(MainActivityModule instance, PackagesRepository packagesRepository, PuzzleFactory puzzleFactory, MainRouter mainRouter, PuzzleLaunchCallback puzzleLaunchCallback, PuzzleProgressStore puzzleProgressStore, LocalNotificationScheduleInteractor localNotificationScheduleInteractor, CollectEventController collectEventController, OffersSettings offersSettings, BillingSystem billingSystem, GamePreferences gamePreferences, GameConfigsRepository gameConfigsRepository, GameNotificationManager gameNotificationManager, BehaviourManager behaviourManager, LevelManager levelManager, FavoritesManager favoritesManager, CoinsManager coinsManager, StatsManager statsManager, LoginController loginController, ZenvaRioManager zenvaRioManager, TutorialInteractor tutorialInteractor) {
        return xm.b_2.e(instance.provideMainPresenter(packagesRepository, puzzleFactory, mainRouter, puzzleLaunchCallback, puzzleProgressStore, localNotificationScheduleInteractor, collectEventController, offersSettings, billingSystem, gamePreferences, gameConfigsRepository, gameNotificationManager, behaviourManager, levelManager, favoritesManager, coinsManager, statsManager, loginController, zenvaRioManager, tutorialInteractor));
    }

    /**
     * Calls get() on every stored source again on each call, in parameter order, and builds a
     * fresh provideMainPresenter call. Nothing is cached in this class.
     */
    @Override
    public MainPresenterApi get() {
        return provideResultActivity(this.component, this.packagesRepository.get(), this.puzzleFactory.get(), this.mainRouter.get(), this.puzzleLaunchCallback.get(), this.puzzleProgressStore.get(), this.localNotificationScheduleInteractor.get(), this.collectEventController.get(), this.offersSettings.get(), this.billingSystem.get(), this.gamePreferences.get(), this.gameConfigsRepository.get(), this.gameNotificationManager.get(), this.behaviourManager.get(), this.levelManager.get(), this.favoritesManager.get(), this.coinsManager.get(), this.statsManager.get(), this.loginController.get(), this.zenvaRioManager.get(), this.tutorialInteractor.get());
    }
}
