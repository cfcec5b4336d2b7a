/*
 * Shows the top coins bar for the missions list and hides it again only if this presenter showed
 * it, so a bar that was already visible stays visible.
 */
package com.rentania.mpuzzle.android.game.fragments.missions.list;

import androidx.annotation.Nullable;

import com.rentania.mpuzzle.android.activities.FragmentLikeActivity;
import com.rentania.mpuzzle.android.game.fragments.TopBarCoinsPresenter;
import com.rentania.utils.Callback;

public class MissionTopBarHelper extends TopBarCoinsPresenter {
    /**
     * True means this presenter showed a hidden bar and still has to hide it.
     * showTopBarWithCallback sets it and hideTopBar clears it.
     */
    private boolean topBarHidden;

    public MissionTopBarHelper(FragmentLikeActivity activity) {
        super(activity);
    }

    @Override
    public void hideTopBar() {
        if (topBarHidden) {
            topBarHidden = false;
            super.hideTopBar();
        }
    }

    @Override
    public void showTopBarWithCallback(@Nullable Callback callback) {
        // If the bar is already visible, the callback runs at once and the bar is not marked as
        // shown by this presenter.
        if (activity.isTopBarVisible()) {
            if (callback != null) {
                callback.call();
            }
        } else {
            topBarHidden = true;
            super.showTopBarWithCallback(callback);
        }
    }
}
