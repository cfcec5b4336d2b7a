/*
 * Keeps the top bar locked while a reward dialog is shown. Showing hides the back button and
 * disables top bar clicks before the parent presenter shows the bar. Hiding restores both, but
 * clicks come back only once the parent's hide completes.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.reward;

import androidx.annotation.Nullable;

import com.rentania.mpuzzle.android.activities.FragmentLikeActivity;
import com.rentania.mpuzzle.android.game.fragments.TopBarCoinsPresenter;
import com.rentania.utils.Callback;

public class RewardDialog extends TopBarCoinsPresenter {

    public RewardDialog(FragmentLikeActivity activity, int containerId) {
        super(activity, containerId);
    }

    /**
     * Runs as the hide completion. Clicks are re-enabled even when callback is null, and callback
     * still runs when there is no top bar fragment.
     */
    private void enableButtonsAndRun(final Callback callback) {
        if (activity.getTopBarFragment() != null) {
            activity.getTopBarFragment().setButtonsClicksEnabled(true);
        }
        if (callback != null) {
            callback.call();
        }
    }

    @Override
    public void showTopBarWithCallback(@Nullable Callback callback) {
        if (activity.getTopBarFragment() != null) {
            activity.getTopBarFragment().setBackVisible(false);
            activity.getTopBarFragment().setButtonsClicksEnabled(false);
        }

        super.showTopBarWithCallback(callback);
    }

    @Override
    public void hideTopBarWithCallback(@Nullable final Callback callback) {
        super.hideTopBarWithCallback(() -> enableButtonsAndRun(callback));
        if (activity.getTopBarFragment() != null) {
            activity.getTopBarFragment().setBackVisible(true);
        }
    }
}
