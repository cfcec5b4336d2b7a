package app.inject;

import app.brarotix.BonusStateController;
import app.brarotix.PartnerGamesRepository;
import app.level.LevelManager;
import app.user.RewardCalculator;

import kn.a_2;

import xm.b_2;

/**
 * Provider of BonusStateController, built from a repository, a level manager and a reward
 * calculator.
 */
public final class ProvideRequestFactory implements a_2<BonusStateController> {
    private final AppSettings module;

    private final a_2<PartnerGamesRepository> sessionProvider;

    private final a_2<LevelManager> settingsProvider;

    private final a_2<RewardCalculator> databaseProvider;

    public ProvideRequestFactory(
            AppSettings module, a_2<PartnerGamesRepository> sessionProvider, a_2<LevelManager> settingsProvider, a_2<RewardCalculator> databaseProvider) {
        this.module = module;
        this.sessionProvider = sessionProvider;
        this.settingsProvider = settingsProvider;
        this.databaseProvider = databaseProvider;
    }

    public static ProvideRequestFactory create(
            AppSettings module, a_2<PartnerGamesRepository> sessionProvider, a_2<LevelManager> settingsProvider, a_2<RewardCalculator> databaseProvider) {
        return new ProvideRequestFactory(module, sessionProvider, settingsProvider, databaseProvider);
    }

    /**
     * Static form that takes instances that are already resolved, so callers can build the
     * controller without providers.
     */
    public static BonusStateController provideInstance(
            AppSettings module, PartnerGamesRepository sessionProvider, LevelManager settingsProvider, RewardCalculator databaseProvider) {
        return b_2.e(module.bonusStateController(sessionProvider, settingsProvider, databaseProvider));
    }

    @Override
    public BonusStateController get() {
        // The three providers are resolved in argument order on every get(); the field names do
        // not match the types they supply.
        return provideInstance(module, sessionProvider.get(), settingsProvider.get(), databaseProvider.get());
    }
}
