/*
 * Obtains the reward dialog's PrizeRouter from RewardDialogModule for a given AppNavigator;
 * checkNotNullFromProvides throws rather than letting a null router reach callers.
 */
package rewarddialog;

import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;
import com.rentania.mpuzzle.android.game.fragments.dialog.collectprogress.PrizeRouter;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class CollectProgressRouterFactory {

    public static PrizeRouter provideCollectProgressRouter(RewardDialogModule module, AppNavigator appNavigator) {
        return Preconditions.checkNotNullFromProvides(module.createCollectProgressRouter(appNavigator));
    }
}
