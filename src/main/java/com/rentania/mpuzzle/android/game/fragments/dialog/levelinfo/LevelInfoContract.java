/*
 * Presenter side of the level info dialog: view attachment plus the close and point-request
 * events.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.levelinfo;

import com.rentania.mpuzzle.android.game.fragments.ViewAttachable;

public interface LevelInfoContract extends ViewAttachable<LevelInfoView> {
    void onCloseClicked();
    void onPointRequested();
}
