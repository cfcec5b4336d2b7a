/*
 * Builds a CardFactory through RandomBoxModule.provideRewardController from a LevelManager and a
 * RewardCalculator. get resolves both providers and passes them to the static
 * provideRewardController, which checks the module's result for null. Nothing is kept between
 * calls beyond the module and the two providers.
 */
package app.di.randombox;

import app.level.LevelManager;
import app.user.RewardCalculator;

import com.rentania.mpuzzle.android.game.fragments.dialog.reward.CardFactory;

import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the CardFactory by calling the module with the level manager and reward calculator
 * providers.
 */
public final class CardFactoryFactory implements Provider<CardFactory> {
    private final RandomBoxModule module;
    /**
     * Supplies the LevelManager, the first argument of the module call.
     */
    private final Provider<LevelManager> gameProvider;
    /**
     * Supplies the RewardCalculator, the second argument of the module call.
     */
    private final Provider<RewardCalculator> settingsProvider;

    public CardFactoryFactory(RandomBoxModule module, Provider<LevelManager> gameProvider, Provider<RewardCalculator> settingsProvider) {
        this.module = module;
        this.gameProvider = gameProvider;
        this.settingsProvider = settingsProvider;
    }

    /**
     * Same as the constructor; the providers are only stored, and get is the first to call them.
     */
    public static CardFactoryFactory create(RandomBoxModule module, Provider<LevelManager> gameProvider, Provider<RewardCalculator> settingsProvider) {
        return new CardFactoryFactory(module, gameProvider, settingsProvider);
    }

    /**
     * The module's result is passed through Preconditions.checkNotNullFromProvides, keeping a static route
     * for callers that already hold both dependencies.
     */
    public static CardFactory provideRewardController(RandomBoxModule module, LevelManager game, RewardCalculator settings) {
        return Preconditions.checkNotNullFromProvides(module.provideRewardController(game, settings));
    }

    @Override
    public CardFactory get() {
        // Both providers are queried each time, so a new card factory is built on every get.
        return provideRewardController(module, gameProvider.get(), settingsProvider.get());
    }
}
