/*
 * Supplies a RewardInteractor on every get() by pulling one instance from each of its four
 * dependency providers and passing them, together with the module, to
 * RewardDialogModule.createRewardInteractor. The static create method only wraps the constructor.
 * The static provideRewardInteractor can also be called directly with dependencies already
 * resolved. Its result goes through checkNotNullFromProvides, so a null from the module throws
 * instead of spreading.
 */
package rewarddialog;

import app.level.LevelManager;
import app.user.RewardCalculator;
import com.rentania.mpuzzle.android.collectevent.core.CollectEventController;
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.RewardInteractor;
import com.rentania.mpuzzle.database.PackagesRepository;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class RewardInteractorFactory implements Provider<RewardInteractor> {

    /**
     * The module carries the timing and settings that end up in the created RewardController.
     */
    private final RewardDialogModule module;
    private final Provider<PackagesRepository> packagesRepositoryProvider;
    private final Provider<CollectEventController> collectEventControllerProvider;
    private final Provider<LevelManager> levelManagerProvider;
    private final Provider<RewardCalculator> rewardCalculatorProvider;

    public RewardInteractorFactory(
            RewardDialogModule module,
            Provider<PackagesRepository> packagesRepositoryProvider,
            Provider<CollectEventController> collectEventControllerProvider,
            Provider<LevelManager> levelManagerProvider,
            Provider<RewardCalculator> rewardCalculatorProvider) {
        this.module = module;
        this.packagesRepositoryProvider = packagesRepositoryProvider;
        this.collectEventControllerProvider = collectEventControllerProvider;
        this.levelManagerProvider = levelManagerProvider;
        this.rewardCalculatorProvider = rewardCalculatorProvider;
    }

    public static RewardInteractorFactory create(RewardDialogModule module,
            Provider<PackagesRepository> packagesRepositoryProvider,
            Provider<CollectEventController> collectEventControllerProvider,
            Provider<LevelManager> levelManagerProvider,
            Provider<RewardCalculator> rewardCalculatorProvider) {
        return new RewardInteractorFactory(module, packagesRepositoryProvider, collectEventControllerProvider,
                levelManagerProvider, rewardCalculatorProvider);
    }

    /**
     * Performs the single delegation behind get(); argument order matches createRewardInteractor's
     * parameters exactly.
     */
    public static RewardInteractor provideRewardInteractor(RewardDialogModule module, PackagesRepository packagesRepository,
                                                           CollectEventController collectEventController, LevelManager levelManager,
                                                           RewardCalculator rewardCalculator) {
        return Preconditions.checkNotNullFromProvides(module.createRewardInteractor(packagesRepository, collectEventController,
                levelManager, rewardCalculator));
    }

    @Override
    public RewardInteractor get() {
        // Providers are resolved in this order and nothing is cached here, so each call builds a
        // new interactor from whatever instances the providers return at that moment.
        return provideRewardInteractor(module, packagesRepositoryProvider.get(),
                collectEventControllerProvider.get(), levelManagerProvider.get(), rewardCalculatorProvider.get());
    }
}
