/*
 * Supplies the reward dialog's router: each get resolves the app navigator and then the activity,
 * and passes both to the module's createRewardRouter through the static provide method. That
 * method throws a NullPointerException instead of returning null. The factory only stores the
 * module and the two providers, so it can be built before any activity exists.
 */
package rewarddialog;

import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.RewardDialogRouter;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Provider for the dialog router. The parent fragment comes from the module, and the navigator and
 * activity come from the providers.
 */
public final class RewardDialogRouterFactory implements Provider<RewardDialogRouter> {

    /**
     * Kept for the module's createRewardRouter and never replaced.
     */
    private final RewardDialogModule module;
    private final Provider<AppNavigator> navigationProvider;
    private final Provider<MainActivity> activityProvider;

    public RewardDialogRouterFactory(
            RewardDialogModule module,
            Provider<AppNavigator> navigationProvider,
            Provider<MainActivity> activityProvider) {
        this.module = module;
        this.navigationProvider = navigationProvider;
        this.activityProvider = activityProvider;
    }

    /**
     * Only forwards to the constructor; neither provider is called.
     */
    public static RewardDialogRouterFactory create(RewardDialogModule module,
                                             Provider<AppNavigator> navigationProvider,
                                             Provider<MainActivity> activityProvider) {
        return new RewardDialogRouterFactory(module, navigationProvider, activityProvider);
    }

    /**
     * Static provide form; the result is passed through checkProvided.
     */
    public static RewardDialogRouter provideRewardRouter(RewardDialogModule module, AppNavigator appNavigator, MainActivity activity) {
        // Neither argument is checked here; only the module's result is tested for null.
        return Preconditions.checkNotNullFromProvides(module.createRewardRouter(appNavigator, activity));
    }

    @Override
    public RewardDialogRouter get() {
        // Resolves the navigator and activity on each call, so the router uses whichever activity
        // the provider currently returns.
        return provideRewardRouter(module, navigationProvider.get(), activityProvider.get());
    }
}
