/*
 * Builds a RewardInteractor through RandomBoxModule.provideRewardPresenter from a
 * PackagesRepository, a LevelManager and a RewardCalculator. get resolves the three providers in
 * that order and calls the static provideRewardPresenter, which forwards them and checks the
 * module's result for null. Java evaluates the arguments left to right, so a provider that throws
 * keeps the ones after it from being asked.
 */
package app.di.randombox;

import app.level.LevelManager;
import app.user.RewardCalculator;

import com.rentania.mpuzzle.android.game.fragments.dialog.reward.RewardInteractor;
import com.rentania.mpuzzle.database.PackagesRepository;

import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the RewardInteractor from the packages repository, level manager and reward calculator
 * providers.
 */
public final class RewardInteractorFactory implements Provider<RewardInteractor> {
    private final RandomBoxModule module;
    /**
     * Supplies the PackagesRepository, passed as db.
     */
    private final Provider<PackagesRepository> databaseProvider;
    /**
     * Supplies the LevelManager, passed as game.
     */
    private final Provider<LevelManager> gameProvider;
    /**
     * Supplies the RewardCalculator, passed as settings.
     */
    private final Provider<RewardCalculator> settingsProvider;

    public RewardInteractorFactory(RandomBoxModule module, Provider<PackagesRepository> databaseProvider, Provider<LevelManager> gameProvider, Provider<RewardCalculator> settingsProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
        this.gameProvider = gameProvider;
        this.settingsProvider = settingsProvider;
    }

    /**
     * Same as the constructor; the providers are stored, not called.
     */
    public static RewardInteractorFactory create(RandomBoxModule module, Provider<PackagesRepository> databaseProvider, Provider<LevelManager> gameProvider, Provider<RewardCalculator> settingsProvider) {
        return new RewardInteractorFactory(module, databaseProvider, gameProvider, settingsProvider);
    }

    /**
     * Argument order follows RandomBoxModule.provideRewardPresenter: repository, level manager,
     * then reward calculator. The result passes through Preconditions.checkNotNullFromProvides.
     */
    public static RewardInteractor provideRewardPresenter(RandomBoxModule module, PackagesRepository db, LevelManager game, RewardCalculator settings) {
        return Preconditions.checkNotNullFromProvides(module.provideRewardPresenter(db, game, settings));
    }

    @Override
    public RewardInteractor get() {
        // All three providers are resolved on every call; nothing is cached in this factory.
        return provideRewardPresenter(module, databaseProvider.get(), gameProvider.get(), settingsProvider.get());
    }
}
