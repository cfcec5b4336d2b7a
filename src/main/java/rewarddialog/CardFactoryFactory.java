/*
 * Supplies CardFactory instances for the reward dialog graph by holding the module and two
 * providers. Each get resolves the level manager and the reward calculator and passes them to the
 * module's createRewardPresenter through the static provide method, so no instance is shared
 * between calls.
 */
package rewarddialog;

import app.level.LevelManager;
import app.user.RewardCalculator;
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.CardFactory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Provider for the CardFactory. It asks its dependency providers again on every get and builds a
 * new instance each time.
 */
public final class CardFactoryFactory implements Provider<CardFactory> {

    /**
     * Source of createRewardPresenter, used on every get; never replaced after construction.
     */
    private final RewardDialogModule module;
    private final Provider<LevelManager> levelManagerProvider;
    private final Provider<RewardCalculator> rewardCalculatorProvider;

    public CardFactoryFactory(
            RewardDialogModule module,
            Provider<LevelManager> levelManagerProvider,
            Provider<RewardCalculator> rewardCalculatorProvider) {
        this.module = module;
        this.levelManagerProvider = levelManagerProvider;
        this.rewardCalculatorProvider = rewardCalculatorProvider;
    }

    /**
     * Same as the constructor; providers are stored, not called, so building the factory creates
     * no dependencies.
     */
    public static CardFactoryFactory create(RewardDialogModule module,
                                                Provider<LevelManager> levelManagerProvider,
                                                Provider<RewardCalculator> rewardCalculatorProvider) {
        return new CardFactoryFactory(module, levelManagerProvider, rewardCalculatorProvider);
    }

    /**
     * Static entry so callers holding resolved dependencies can skip the provider wrappers; the
     * result goes through checkProvided.
     */
    public static CardFactory provideRewardPresenter(RewardDialogModule module, LevelManager levelManager,
                                                     RewardCalculator rewardCalculator) {
        // checkNotNullFromProvides throws a NullPointerException when the module returns null, so
        // a null never reaches the injected dialog.
        return Preconditions.checkNotNullFromProvides(module.createRewardPresenter(levelManager, rewardCalculator));
    }

    @Override
    public CardFactory get() {
        // Both dependencies are resolved on each call; nothing is cached here.
        return provideRewardPresenter(module, levelManagerProvider.get(), rewardCalculatorProvider.get());
    }
}
