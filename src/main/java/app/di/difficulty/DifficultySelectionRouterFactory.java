/*
 * Supplies a DifficultySelectionRouter to the injection graph. get resolves an AppNavigator and a
 * PuzzleLaunchCallback from their providers and passes them, with the module, to the static
 * providePresenter. That method asks the module's createRouter for the router and rejects a null
 * result.
 */
package app.di.difficulty;

import com.rentania.mpuzzle.android.PuzzleLaunchCallback;
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;
import com.rentania.mpuzzle.android.game.fragments.dialog.difficultyselection.DifficultySelectionRouter;

import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the DifficultySelectionRouter, built by the module from the
 * navigator and the puzzle launch callback.
 */
public final class DifficultySelectionRouterFactory implements Provider<DifficultySelectionRouter> {
    private final DifficultySelectionModule module;
    /**
     * Resolved on every get, so whether the same navigator comes back each time depends on how
     * this provider is scoped.
     */
    private final Provider<AppNavigator> navigationProvider;
    /**
     * Supplies the PuzzleLaunchCallback that is handed to createRouter as its second argument.
     */
    private final Provider<PuzzleLaunchCallback> activityProvider;

    public DifficultySelectionRouterFactory(DifficultySelectionModule module, Provider<AppNavigator> navigationProvider, Provider<PuzzleLaunchCallback> activityProvider) {
        this.module = module;
        this.navigationProvider = navigationProvider;
        this.activityProvider = activityProvider;
    }

    /**
     * Static creator with the same argument order as the constructor. It only stores the providers
     * and resolves none of them.
     */
    public static DifficultySelectionRouterFactory create(DifficultySelectionModule module, Provider<AppNavigator> navigationProvider, Provider<PuzzleLaunchCallback> activityProvider) {
        return new DifficultySelectionRouterFactory(module, navigationProvider, activityProvider);
    }

    /**
     * The module's router goes through Preconditions.checkNotNullFromProvides before it is returned.
     */
    public static DifficultySelectionRouter providePresenter(DifficultySelectionModule module, AppNavigator navigation, PuzzleLaunchCallback activity) {
        return Preconditions.checkNotNullFromProvides(module.createRouter(navigation, activity));
    }

    @Override
    public DifficultySelectionRouter get() {
        // Both providers are resolved on every call, so each get builds a new router from current
        // dependencies.
        return providePresenter(module, navigationProvider.get(), activityProvider.get());
    }
}
