package app.di.randombox;

import app.level.LevelManager;
import app.user.RewardCalculator;

import com.rentania.mpuzzle.android.game.fragments.dialog.reward.CardFactory;

import checks.ProvisionChecks;
import inject.DependencyProvider;

/**
 * Supplies the CardFactory by calling the module with the level manager and reward calculator
 * providers.
 */
public final class RewardControllerFactory implements DependencyProvider<CardFactory> {
    private final RandomBoxModule module;
    private final DependencyProvider<LevelManager> gameProvider;
    private final DependencyProvider<RewardCalculator> settingsProvider;

    public RewardControllerFactory(RandomBoxModule module, DependencyProvider<LevelManager> gameProvider, DependencyProvider<RewardCalculator> settingsProvider) {
        this.module = module;
        this.gameProvider = gameProvider;
        this.settingsProvider = settingsProvider;
    }

    public static RewardControllerFactory create(RandomBoxModule module, DependencyProvider<LevelManager> gameProvider, DependencyProvider<RewardCalculator> settingsProvider) {
        return new RewardControllerFactory(module, gameProvider, settingsProvider);
    }

    /**
     * The module's result is passed through ProvisionChecks.checkProvided, keeping a static route
     * for callers that already hold both dependencies.
     */
    public static CardFactory provideRewardController(RandomBoxModule module, LevelManager game, RewardCalculator settings) {
        return ProvisionChecks.checkProvided(module.provideRewardController(game, settings));
    }

    @Override
    public CardFactory get() {
        // Both providers are queried each time, so a new card factory is built on every get.
        return provideRewardController(module, gameProvider.get(), settingsProvider.get());
    }
}
