/*
 * Presenter contract for the LanviTec dialog: attaching a LanviTecView and handling next clicks.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.lanvitec;

import com.rentania.mpuzzle.android.game.fragments.ViewAttachable;

public interface LanviTecPresenter extends ViewAttachable<LanviTecView> {
    void onNextClicked();
}
