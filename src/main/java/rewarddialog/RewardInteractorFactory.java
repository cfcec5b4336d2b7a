package rewarddialog;

import app.level.LevelManager;
import app.user.RewardCalculator;
import com.rentania.mpuzzle.android.collectevent.core.CollectEventController;
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.RewardInteractor;
import com.rentania.mpuzzle.database.PackagesRepository;
import provision.DependencyProvider;
import checks.ProvidedChecks;

/**
 * Provider for RewardInteractor. The module supplies the time window and settings, and the
 * providers supply the runtime collaborators.
 */
public final class RewardInteractorFactory implements DependencyProvider<RewardInteractor> {

    private final RewardDialogModule module;
    private final DependencyProvider<PackagesRepository> packagesRepositoryProvider;
    private final DependencyProvider<CollectEventController> collectEventControllerProvider;
    private final DependencyProvider<LevelManager> levelManagerProvider;
    private final DependencyProvider<RewardCalculator> rewardCalculatorProvider;

    public RewardInteractorFactory(
            RewardDialogModule module,
            DependencyProvider<PackagesRepository> packagesRepositoryProvider,
            DependencyProvider<CollectEventController> collectEventControllerProvider,
            DependencyProvider<LevelManager> levelManagerProvider,
            DependencyProvider<RewardCalculator> rewardCalculatorProvider) {
        this.module = module;
        this.packagesRepositoryProvider = packagesRepositoryProvider;
        this.collectEventControllerProvider = collectEventControllerProvider;
        this.levelManagerProvider = levelManagerProvider;
        this.rewardCalculatorProvider = rewardCalculatorProvider;
    }

    /**
     * Static factory that matches the constructor argument for argument.
     */
    public static RewardInteractorFactory create(RewardDialogModule module,
            DependencyProvider<PackagesRepository> packagesRepositoryProvider,
            DependencyProvider<CollectEventController> collectEventControllerProvider,
            DependencyProvider<LevelManager> levelManagerProvider,
            DependencyProvider<RewardCalculator> rewardCalculatorProvider) {
        return new RewardInteractorFactory(module, packagesRepositoryProvider, collectEventControllerProvider,
                levelManagerProvider, rewardCalculatorProvider);
    }

    /**
     * Static form used when the four dependencies are already resolved; the result is checked with
     * checkProvided.
     */
    public static RewardInteractor provideRewardInteractor(RewardDialogModule module, PackagesRepository packagesRepository,
                                                           CollectEventController collectEventController, LevelManager levelManager,
                                                           RewardCalculator rewardCalculator) {
        return ProvidedChecks.checkProvided(module.createRewardInteractor(packagesRepository, collectEventController,
                levelManager, rewardCalculator));
    }

    @Override
    public RewardInteractor get() {
        // Resolves all four providers in constructor order on every call, so each get may build a
        // fresh RewardController.
        return provideRewardInteractor(module, packagesRepositoryProvider.get(),
                collectEventControllerProvider.get(), levelManagerProvider.get(), rewardCalculatorProvider.get());
    }
}
