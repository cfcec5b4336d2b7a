/*
 * Builds a BonusStateController by calling LanviTecModule.provideCrossGameRewardCalculator with a
 * PartnerGamesRepository, a LevelManager and a RewardCalculator. get() resolves the three
 * providers and forwards them to the static provideInstance.
 * Preconditions.checkNotNullFromProvides throws NullPointerException if the module returns null.
 * The class holds only final references, so each get() produces whatever the module returns for
 * that call.
 */
package app.inject;

import app.brarotix.BonusStateController;
import app.brarotix.PartnerGamesRepository;
import app.level.LevelManager;
import app.user.RewardCalculator;

import javax.inject.Provider;

import dagger.internal.Preconditions;

/**
 * Provider of BonusStateController, built from a repository, a level manager and a reward
 * calculator.
 */
public final class BonusStateControllerFactory implements Provider<BonusStateController> {
    private final LanviTecModule module;

    /**
     * Supplies the PartnerGamesRepository, the first argument of the module call.
     */
    private final Provider<PartnerGamesRepository> sessionProvider;

    /**
     * Supplies the LevelManager, the second argument.
     */
    private final Provider<LevelManager> settingsProvider;

    /**
     * Supplies the RewardCalculator, the third argument.
     */
    private final Provider<RewardCalculator> databaseProvider;

    public BonusStateControllerFactory(
            LanviTecModule module, Provider<PartnerGamesRepository> sessionProvider, Provider<LevelManager> settingsProvider, Provider<RewardCalculator> databaseProvider) {
        this.module = module;
        this.sessionProvider = sessionProvider;
        this.settingsProvider = settingsProvider;
        this.databaseProvider = databaseProvider;
    }

    /**
     * Static equivalent of the constructor.
     */
    public static BonusStateControllerFactory create(
            LanviTecModule module, Provider<PartnerGamesRepository> sessionProvider, Provider<LevelManager> settingsProvider, Provider<RewardCalculator> databaseProvider) {
        return new BonusStateControllerFactory(module, sessionProvider, settingsProvider, databaseProvider);
    }

    /**
     * Static form that takes instances that are already resolved, so callers can build the
     * controller without providers.
     */
    public static BonusStateController provideInstance(
            LanviTecModule module, PartnerGamesRepository sessionProvider, LevelManager settingsProvider, RewardCalculator databaseProvider) {
        return Preconditions.checkNotNullFromProvides(module.provideCrossGameRewardCalculator(sessionProvider, settingsProvider, databaseProvider));
    }

    @Override
    public BonusStateController get() {
        // The three providers are resolved in argument order on every get(); the field names do
        // not match the types they supply.
        return provideInstance(module, sessionProvider.get(), settingsProvider.get(), databaseProvider.get());
    }
}
