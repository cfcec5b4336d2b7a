package rewarddialog;

import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;
import com.rentania.mpuzzle.android.game.fragments.dialog.collectprogress.PrizeRouter;
import provision.DependencyProvider;
import checks.ProvidedChecks;

/**
 * Has only the static provide method and no get override. The router relies on the module's parent
 * fragment manager.
 */
public final class CollectProgressRouterFactory implements DependencyProvider<PrizeRouter> {

    /**
     * Fails through checkProvided if the module returns nothing.
     */
    public static PrizeRouter provideCollectProgressRouter(RewardDialogModule module, AppNavigator appNavigator) {
        return ProvidedChecks.checkProvided(module.createCollectProgressRouter(appNavigator));
    }
}
