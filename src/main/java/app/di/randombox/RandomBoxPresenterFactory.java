/*
 * Builds the RandomBoxPresenter by passing eleven resolved dependencies to
 * RandomBoxModule.provideRandomBoxDialog. The constructor and create only store the module and
 * providers. get pulls one value from each provider and hands them to the static
 * provideRandomBoxDialog, which forwards them positionally and runs the result through
 * Preconditions.checkNotNullFromProvides. Java evaluates the arguments left to right, so if any
 * provider throws, the ones after it are not asked and no presenter is built.
 */
package app.di.randombox;

import app.level.LevelManager;
import app.level.LevelUpRepository;
import app.user.RewardCalculator;

import com.rentania.mpuzzle.android.constansts.GamePreferences;
import com.rentania.mpuzzle.android.game.fragments.CoinsCounter;
import com.rentania.mpuzzle.android.game.fragments.dialog.randombox.RandomBoxLimiter;
import com.rentania.mpuzzle.android.game.fragments.dialog.randombox.RandomBoxPresenter;
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.CardFactory;
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.RewardDialogRouter;
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.RewardInteractor;
import com.rentania.mpuzzle.android.game.fragments.packageselector.AdPopupsPolicy;
import com.rentania.mpuzzle.android.game.fragments.packageselector.RandomboxScheduler;

import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the random box presenter from eleven providers, several of which are themselves
 * factories over the same module, so one get can build the reward interactor, card factory,
 * limiter, coins counter and router as new objects.
 */
public final class RandomBoxPresenterFactory implements Provider<RandomBoxPresenter> {
    private final RandomBoxModule module;
    /**
     * Supplies the RewardInteractor, the first module argument; RewardInteractorFactory builds
     * this type from the same module class.
     */
    private final Provider<RewardInteractor> rewardPresenterProvider;
    /**
     * Supplies the RandomBoxLimiter, passed as model; RandomBoxLimiterFactory produces this type.
     */
    private final Provider<RandomBoxLimiter> randomBoxModelProvider;
    /**
     * Supplies the CardFactory, passed as rewardController right after the limiter;
     * CardFactoryFactory produces this type.
     */
    private final Provider<CardFactory> rewardControllerProvider;
    /**
     * Supplies the CoinsCounter, passed as fragment; CoinsCounterFactory produces this type.
     */
    private final Provider<CoinsCounter> fragmentProvider;
    /**
     * Supplies GamePreferences, passed as constants.
     */
    private final Provider<GamePreferences> constantsProvider;
    /**
     * Supplies the AdPopupsPolicy, passed as packageSelector.
     */
    private final Provider<AdPopupsPolicy> packageSelectorProvider;
    /**
     * Supplies the LevelManager, passed as game.
     */
    private final Provider<LevelManager> gameProvider;
    /**
     * Supplies the LevelUpRepository, passed as profile.
     */
    private final Provider<LevelUpRepository> profileProvider;
    /**
     * Supplies the RewardDialogRouter, passed as rewardDialog; RewardDialogRouterFactory produces
     * this type.
     */
    private final Provider<RewardDialogRouter> rewardDialogProvider;
    /**
     * Supplies the RewardCalculator, passed as eventTracker.
     */
    private final Provider<RewardCalculator> eventProvider;
    /**
     * Supplies the RandomboxScheduler, the last module argument.
     */
    private final Provider<RandomboxScheduler> schedulerProvider;

    /**
     * Each provider is stored unchanged; field names follow the module's parameter names, not the
     * provided types.
     */
    public RandomBoxPresenterFactory(RandomBoxModule module, Provider<RewardInteractor> rewardPresenterProvider, Provider<RandomBoxLimiter> randomBoxModelProvider, Provider<CardFactory> rewardControllerProvider, Provider<CoinsCounter> fragmentProvider, Provider<GamePreferences> constantsProvider, Provider<AdPopupsPolicy> packageSelectorProvider, Provider<LevelManager> gameProvider, Provider<LevelUpRepository> profileProvider, Provider<RewardDialogRouter> rewardDialogProvider, Provider<RewardCalculator> eventProvider, Provider<RandomboxScheduler> schedulerProvider) {
        // The providers are stored in the same order that get later resolves them and the module
        // call takes them.
        this.module = module;
        this.rewardPresenterProvider = rewardPresenterProvider;
        this.randomBoxModelProvider = randomBoxModelProvider;
        this.rewardControllerProvider = rewardControllerProvider;
        this.fragmentProvider = fragmentProvider;
        this.constantsProvider = constantsProvider;
        this.packageSelectorProvider = packageSelectorProvider;
        this.gameProvider = gameProvider;
        this.profileProvider = profileProvider;
        this.rewardDialogProvider = rewardDialogProvider;
        this.eventProvider = eventProvider;
        this.schedulerProvider = schedulerProvider;
    }

    /**
     * Same as the constructor; none of the eleven providers is called here.
     */
    public static RandomBoxPresenterFactory create(RandomBoxModule module, Provider<RewardInteractor> rewardPresenterProvider, Provider<RandomBoxLimiter> randomBoxModelProvider, Provider<CardFactory> rewardControllerProvider, Provider<CoinsCounter> fragmentProvider, Provider<GamePreferences> constantsProvider, Provider<AdPopupsPolicy> packageSelectorProvider, Provider<LevelManager> gameProvider, Provider<LevelUpRepository> profileProvider, Provider<RewardDialogRouter> rewardDialogProvider, Provider<RewardCalculator> eventProvider, Provider<RandomboxScheduler> schedulerProvider) {
        return new RandomBoxPresenterFactory(module, rewardPresenterProvider, randomBoxModelProvider, rewardControllerProvider, fragmentProvider, constantsProvider, packageSelectorProvider, gameProvider, profileProvider, rewardDialogProvider, eventProvider, schedulerProvider);
    }

    /**
     * Arguments must stay in the order of RandomBoxModule.provideRandomBoxDialog, where the
     * limiter comes before the card factory; the module then reorders them for
     * RandomBoxPresenterImpl. The result passes through Preconditions.checkNotNullFromProvides.
     */
    public static RandomBoxPresenter provideRandomBoxDialog(RandomBoxModule module, RewardInteractor rewardPresenter, RandomBoxLimiter model, CardFactory rewardController, CoinsCounter fragment, GamePreferences constants, AdPopupsPolicy packageSelector, LevelManager game, LevelUpRepository profile, RewardDialogRouter rewardDialog, RewardCalculator eventTracker, RandomboxScheduler scheduler) {
        // A null presenter from the module becomes a NullPointerException. The eleven inputs are
        // not checked in this method.
        return Preconditions.checkNotNullFromProvides(module.provideRandomBoxDialog(rewardPresenter, model, rewardController, fragment, constants, packageSelector, game, profile, rewardDialog, eventTracker, scheduler));
    }

    @Override
    public RandomBoxPresenter get() {
        // Providers are resolved in declaration order on every call, so each presenter gets its
        // own dependencies unless a provider shares them.
        return provideRandomBoxDialog(module, rewardPresenterProvider.get(), randomBoxModelProvider.get(), rewardControllerProvider.get(), fragmentProvider.get(), constantsProvider.get(), packageSelectorProvider.get(), gameProvider.get(), profileProvider.get(), rewardDialogProvider.get(), eventProvider.get(), schedulerProvider.get());
    }
}
