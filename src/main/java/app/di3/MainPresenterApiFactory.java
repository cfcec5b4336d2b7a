/*
 * Adapts module.provideMainPresenter, which needs twenty dependencies, into a Provider of
 * MainPresenterApi. The constructor or create records the module and one source per dependency.
 * get() resolves all twenty sources in declaration order and passes the values to the static
 * provideResultActivity, which calls the module and rejects a null result. Each get() therefore
 * resolves every source again and asks the module for a presenter once more; whether dependencies
 * are shared is up to those sources. The notification manager source can be a
 * GameNotificationManagerFactory, which implements Provider<GameNotificationManager>.
 */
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
import app.notification.LocalNotificationScheduleInteractor;
import progress.PuzzleProgressStore;

/**
 * Supplies a MainPresenterApi built by MainActivityModule.provideMainPresenter from twenty
 * dependency sources held in fields.
 */
public final class MainPresenterApiFactory implements javax.inject.Provider<MainPresenterApi> {
    /**
     * The module instance that does the actual construction. Every get() call goes through this
     * same instance.
     */
    private final MainActivityModule component;
    /**
     * First argument to provideMainPresenter; this repository source is resolved first on every
     * get().
     */
    private final javax.inject.Provider<PackagesRepository> packagesRepository;
    /**
     * Second module argument; supplies the PuzzleFactory.
     */
    private final javax.inject.Provider<PuzzleFactory> puzzleFactory;
    /**
     * Third module argument; supplies the MainRouter.
     */
    private final javax.inject.Provider<MainRouter> mainRouter;
    /**
     * Fourth module argument; supplies the PuzzleLaunchCallback.
     */
    private final javax.inject.Provider<PuzzleLaunchCallback> puzzleLaunchCallback;
    /**
     * Fifth module argument; supplies the PuzzleProgressStore.
     */
    private final javax.inject.Provider<PuzzleProgressStore> puzzleProgressStore;
    /**
     * Sixth module argument; supplies the LocalNotificationScheduleInteractor.
     */
    private final javax.inject.Provider<LocalNotificationScheduleInteractor> localNotificationScheduleInteractor;
    /**
     * Seventh module argument; supplies the CollectEventController.
     */
    private final javax.inject.Provider<CollectEventController> collectEventController;
    /**
     * Eighth module argument; supplies the OffersSettings.
     */
    private final javax.inject.Provider<OffersSettings> offersSettings;
    /**
     * Ninth module argument; supplies the BillingSystem.
     */
    private final javax.inject.Provider<BillingSystem> billingSystem;
    /**
     * Tenth module argument; supplies the GamePreferences.
     */
    private final javax.inject.Provider<GamePreferences> gamePreferences;
    /**
     * Eleventh module argument; supplies the GameConfigsRepository.
     */
    private final javax.inject.Provider<GameConfigsRepository> gameConfigsRepository;
    /**
     * Twelfth module argument; supplies the GameNotificationManager.
     */
    private final javax.inject.Provider<GameNotificationManager> gameNotificationManager;
    /**
     * Thirteenth module argument; supplies the BehaviourManager.
     */
    private final javax.inject.Provider<BehaviourManager> behaviourManager;
    /**
     * Fourteenth module argument; supplies the LevelManager.
     */
    private final javax.inject.Provider<LevelManager> levelManager;
    /**
     * Fifteenth module argument; supplies the FavoritesManager.
     */
    private final javax.inject.Provider<FavoritesManager> favoritesManager;
    /**
     * Sixteenth module argument; supplies the CoinsManager.
     */
    private final javax.inject.Provider<CoinsManager> coinsManager;
    /**
     * Seventeenth module argument; supplies the StatsManager.
     */
    private final javax.inject.Provider<StatsManager> statsManager;
    /**
     * Eighteenth module argument; supplies the LoginController.
     */
    private final javax.inject.Provider<LoginController> loginController;
    /**
     * Nineteenth module argument; supplies the ZenvaRioManager.
     */
    private final javax.inject.Provider<ZenvaRioManager> zenvaRioManager;
    /**
     * Twentieth and last module argument; supplies the TutorialInteractor, which is resolved last
     * on every get().
     */
    private final javax.inject.Provider<TutorialInteractor> tutorialInteractor;

    /**
     * The parameter order must match the order used by create, provideResultActivity and
     * provideMainPresenter. Many neighbouring parameters share no type, so a swap fails to
     * compile, but a future pair of equal types would not.
     */
    public MainPresenterApiFactory(MainActivityModule component, javax.inject.Provider<PackagesRepository> packagesRepository, javax.inject.Provider<PuzzleFactory> puzzleFactory, javax.inject.Provider<MainRouter> mainRouter, javax.inject.Provider<PuzzleLaunchCallback> puzzleLaunchCallback, javax.inject.Provider<PuzzleProgressStore> puzzleProgressStore, javax.inject.Provider<LocalNotificationScheduleInteractor> localNotificationScheduleInteractor, javax.inject.Provider<CollectEventController> collectEventController, javax.inject.Provider<OffersSettings> offersSettings, javax.inject.Provider<BillingSystem> billingSystem, javax.inject.Provider<GamePreferences> gamePreferences, javax.inject.Provider<GameConfigsRepository> gameConfigsRepository, javax.inject.Provider<GameNotificationManager> gameNotificationManager, javax.inject.Provider<BehaviourManager> behaviourManager, javax.inject.Provider<LevelManager> levelManager, javax.inject.Provider<FavoritesManager> favoritesManager, javax.inject.Provider<CoinsManager> coinsManager, javax.inject.Provider<StatsManager> statsManager, javax.inject.Provider<LoginController> loginController, javax.inject.Provider<ZenvaRioManager> zenvaRioManager, javax.inject.Provider<TutorialInteractor> tutorialInteractor) {
        // Only assignments happen here; no source is called, so building the factory creates none
        // of the twenty dependencies.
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
    public static MainPresenterApiFactory create(MainActivityModule component, javax.inject.Provider<PackagesRepository> packagesRepository, javax.inject.Provider<PuzzleFactory> puzzleFactory, javax.inject.Provider<MainRouter> mainRouter, javax.inject.Provider<PuzzleLaunchCallback> puzzleLaunchCallback, javax.inject.Provider<PuzzleProgressStore> puzzleProgressStore, javax.inject.Provider<LocalNotificationScheduleInteractor> localNotificationScheduleInteractor, javax.inject.Provider<CollectEventController> collectEventController, javax.inject.Provider<OffersSettings> offersSettings, javax.inject.Provider<BillingSystem> billingSystem, javax.inject.Provider<GamePreferences> gamePreferences, javax.inject.Provider<GameConfigsRepository> gameConfigsRepository, javax.inject.Provider<GameNotificationManager> gameNotificationManager, javax.inject.Provider<BehaviourManager> behaviourManager, javax.inject.Provider<LevelManager> levelManager, javax.inject.Provider<FavoritesManager> favoritesManager, javax.inject.Provider<CoinsManager> coinsManager, javax.inject.Provider<StatsManager> statsManager, javax.inject.Provider<LoginController> loginController, javax.inject.Provider<ZenvaRioManager> zenvaRioManager, javax.inject.Provider<TutorialInteractor> tutorialInteractor) {
        return new MainPresenterApiFactory(component, packagesRepository, puzzleFactory, mainRouter, puzzleLaunchCallback, puzzleProgressStore, localNotificationScheduleInteractor, collectEventController, offersSettings, billingSystem, gamePreferences, gameConfigsRepository, gameNotificationManager, behaviourManager, levelManager, favoritesManager, coinsManager, statsManager, loginController, zenvaRioManager, tutorialInteractor);
    }

    /**
     * Builds the presenter from already resolved values, so callers holding plain objects can skip
     * the field sources. The module's result is passed through Preconditions.checkNotNullFromProvides before it is returned.
     */
    public static MainPresenterApi provideResultActivity(MainActivityModule instance, PackagesRepository packagesRepository, PuzzleFactory puzzleFactory, MainRouter mainRouter, PuzzleLaunchCallback puzzleLaunchCallback, PuzzleProgressStore puzzleProgressStore, LocalNotificationScheduleInteractor localNotificationScheduleInteractor, CollectEventController collectEventController, OffersSettings offersSettings, BillingSystem billingSystem, GamePreferences gamePreferences, GameConfigsRepository gameConfigsRepository, GameNotificationManager gameNotificationManager, BehaviourManager behaviourManager, LevelManager levelManager, FavoritesManager favoritesManager, CoinsManager coinsManager, StatsManager statsManager, LoginController loginController, ZenvaRioManager zenvaRioManager, TutorialInteractor tutorialInteractor) {
        // checkNotNullFromProvides fails at once if provideMainPresenter returns null, so get()
        // never hands out a null presenter.
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideMainPresenter(packagesRepository, puzzleFactory, mainRouter, puzzleLaunchCallback, puzzleProgressStore, localNotificationScheduleInteractor, collectEventController, offersSettings, billingSystem, gamePreferences, gameConfigsRepository, gameNotificationManager, behaviourManager, levelManager, favoritesManager, coinsManager, statsManager, loginController, zenvaRioManager, tutorialInteractor));
    }

    /**
     * Calls get() on every stored source again on each call, in parameter order, and builds a
     * fresh provideMainPresenter call. Nothing is cached in this class.
     */
    @Override
    public MainPresenterApi get() {
        // Arguments are evaluated left to right, so packagesRepository is resolved first and
        // tutorialInteractor last; if any source throws, the remaining sources are skipped and the
        // module is never called.
        return provideResultActivity(this.component, this.packagesRepository.get(), this.puzzleFactory.get(), this.mainRouter.get(), this.puzzleLaunchCallback.get(), this.puzzleProgressStore.get(), this.localNotificationScheduleInteractor.get(), this.collectEventController.get(), this.offersSettings.get(), this.billingSystem.get(), this.gamePreferences.get(), this.gameConfigsRepository.get(), this.gameNotificationManager.get(), this.behaviourManager.get(), this.levelManager.get(), this.favoritesManager.get(), this.coinsManager.get(), this.statsManager.get(), this.loginController.get(), this.zenvaRioManager.get(), this.tutorialInteractor.get());
    }
}
