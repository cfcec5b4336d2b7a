/*
 * Builds a RewardDialogRouter through RandomBoxModule.provideRewardDialog from an AppNavigator and
 * the MainActivity. get resolves both providers, navigator first, and calls the static
 * provideRewardDialog. That method turns a null router from the module into a
 * NullPointerException. The factory stores only the module and the two providers.
 */
package app.di.randombox;

import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.RewardDialogRouter;

import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the reward dialog router; the fragment it routes from is held by the module, so only
 * the navigator and activity come from providers.
 */
public final class RewardDialogRouterFactory implements Provider<RewardDialogRouter> {
    private final RandomBoxModule module;
    /**
     * Supplies the AppNavigator, passed as navigationManager.
     */
    private final Provider<AppNavigator> navigationProvider;
    /**
     * Supplies the MainActivity. If this provider throws, get stops before the module is asked for
     * a router.
     */
    private final Provider<MainActivity> activityProvider;

    public RewardDialogRouterFactory(RandomBoxModule module, Provider<AppNavigator> navigationProvider, Provider<MainActivity> activityProvider) {
        this.module = module;
        this.navigationProvider = navigationProvider;
        this.activityProvider = activityProvider;
    }

    /**
     * Same as the constructor; neither provider is called until get.
     */
    public static RewardDialogRouterFactory create(RandomBoxModule module, Provider<AppNavigator> navigationProvider, Provider<MainActivity> activityProvider) {
        return new RewardDialogRouterFactory(module, navigationProvider, activityProvider);
    }

    /**
     * The module's router is passed through Preconditions.checkNotNullFromProvides before it is returned.
     */
    public static RewardDialogRouter provideRewardDialog(RandomBoxModule module, AppNavigator navigationManager, MainActivity activity) {
        return Preconditions.checkNotNullFromProvides(module.provideRewardDialog(navigationManager, activity));
    }

    @Override
    public RewardDialogRouter get() {
        // Each get resolves the navigator and activity again and asks the module for a new router.
        return provideRewardDialog(module, navigationProvider.get(), activityProvider.get());
    }
}
