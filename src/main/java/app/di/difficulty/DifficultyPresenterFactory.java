package app.di.difficulty;

import com.rentania.mpuzzle.android.PuzzleLaunchCallback;
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;
import com.rentania.mpuzzle.android.game.fragments.dialog.difficultyselection.DifficultySelectionRouter;

import checks.ProvisionChecks;
import inject.DependencyProvider;

/**
 * Despite its name this supplies the DifficultySelectionRouter, built by the module from the
 * navigator and the puzzle launch callback.
 */
public final class DifficultyPresenterFactory implements DependencyProvider<DifficultySelectionRouter> {
    private final DifficultySelectionModule module;
    private final DependencyProvider<AppNavigator> navigationProvider;
    private final DependencyProvider<PuzzleLaunchCallback> activityProvider;

    public DifficultyPresenterFactory(DifficultySelectionModule module, DependencyProvider<AppNavigator> navigationProvider, DependencyProvider<PuzzleLaunchCallback> activityProvider) {
        this.module = module;
        this.navigationProvider = navigationProvider;
        this.activityProvider = activityProvider;
    }

    public static DifficultyPresenterFactory create(DifficultySelectionModule module, DependencyProvider<AppNavigator> navigationProvider, DependencyProvider<PuzzleLaunchCallback> activityProvider) {
        return new DifficultyPresenterFactory(module, navigationProvider, activityProvider);
    }

    /**
     * The module's router goes through ProvisionChecks.checkProvided before it is returned.
     */
    public static DifficultySelectionRouter providePresenter(DifficultySelectionModule module, AppNavigator navigation, PuzzleLaunchCallback activity) {
        return ProvisionChecks.checkProvided(module.createRouter(navigation, activity));
    }

    @Override
    public DifficultySelectionRouter get() {
        // Both providers are resolved on every call, so each get builds a new router from current
        // dependencies.
        return providePresenter(module, navigationProvider.get(), activityProvider.get());
    }
}
