package rewarddialog;

import app.level.LevelManager;
import app.user.RewardCalculator;
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.CardFactory;
import provision.DependencyProvider;
import checks.ProvidedChecks;

/**
 * Provider for the CardFactory. It asks its dependency providers again on every get and builds a
 * new instance each time.
 */
public final class RewardPresenterFactory implements DependencyProvider<CardFactory> {

    private final RewardDialogModule module;
    private final DependencyProvider<LevelManager> levelManagerProvider;
    private final DependencyProvider<RewardCalculator> rewardCalculatorProvider;

    public RewardPresenterFactory(
            RewardDialogModule module,
            DependencyProvider<LevelManager> levelManagerProvider,
            DependencyProvider<RewardCalculator> rewardCalculatorProvider) {
        this.module = module;
        this.levelManagerProvider = levelManagerProvider;
        this.rewardCalculatorProvider = rewardCalculatorProvider;
    }

    public static RewardPresenterFactory create(RewardDialogModule module,
                                                DependencyProvider<LevelManager> levelManagerProvider,
                                                DependencyProvider<RewardCalculator> rewardCalculatorProvider) {
        return new RewardPresenterFactory(module, levelManagerProvider, rewardCalculatorProvider);
    }

    /**
     * Static entry so callers holding resolved dependencies can skip the provider wrappers; the
     * result goes through checkProvided.
     */
    public static CardFactory provideRewardPresenter(RewardDialogModule module, LevelManager levelManager,
                                                     RewardCalculator rewardCalculator) {
        return ProvidedChecks.checkProvided(module.createRewardPresenter(levelManager, rewardCalculator));
    }

    @Override
    public CardFactory get() {
        // Both dependencies are resolved on each call; nothing is cached here.
        return provideRewardPresenter(module, levelManagerProvider.get(), rewardCalculatorProvider.get());
    }
}
