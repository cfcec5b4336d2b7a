package app.di.randombox;

import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.RewardDialogRouter;

import checks.ProvisionChecks;
import inject.DependencyProvider;

/**
 * Supplies the reward dialog router; the fragment it routes from is held by the module, so only
 * the navigator and activity come from providers.
 */
public final class RewardDialogFactory implements DependencyProvider<RewardDialogRouter> {
    private final RandomBoxModule module;
    private final DependencyProvider<AppNavigator> navigationProvider;
    private final DependencyProvider<MainActivity> activityProvider;

    public RewardDialogFactory(RandomBoxModule module, DependencyProvider<AppNavigator> navigationProvider, DependencyProvider<MainActivity> activityProvider) {
        this.module = module;
        this.navigationProvider = navigationProvider;
        this.activityProvider = activityProvider;
    }

    public static RewardDialogFactory create(RandomBoxModule module, DependencyProvider<AppNavigator> navigationProvider, DependencyProvider<MainActivity> activityProvider) {
        return new RewardDialogFactory(module, navigationProvider, activityProvider);
    }

    /**
     * The module's router is passed through ProvisionChecks.checkProvided before it is returned.
     */
    public static RewardDialogRouter provideRewardDialog(RandomBoxModule module, AppNavigator navigationManager, MainActivity activity) {
        return ProvisionChecks.checkProvided(module.provideRewardDialog(navigationManager, activity));
    }

    @Override
    public RewardDialogRouter get() {
        // Each get resolves the navigator and activity again and asks the module for a new router.
        return provideRewardDialog(module, navigationProvider.get(), activityProvider.get());
    }
}
