/*
 * Builds the reward dialog's collect-progress presenter by passing the collect event controller,
 * sound controller and prize router straight to RewardDialogModule.
 */
package rewarddialog;

import com.rentania.mpuzzle.android.collectevent.core.CollectEventController;
import com.rentania.mpuzzle.android.game.fragments.dialog.collectprogress.CollectProgressPresenter;
import com.rentania.mpuzzle.android.game.fragments.dialog.collectprogress.PrizeRouter;
import com.rentania.mpuzzle.android.sound.SoundController;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class CollectProgressPresenterFactory {

    public static CollectProgressPresenter provideCollectProgressPresenter(RewardDialogModule module,
                                                                           CollectEventController collectEventController,
                                                                           SoundController soundController, PrizeRouter prizeRouter) {
        // checkNotNullFromProvides throws if the module returns null, so callers never receive a
        // null presenter.
        return Preconditions.checkNotNullFromProvides(module.createCollectProgressPresenter(collectEventController, soundController, prizeRouter));
    }
}
