/*
 * Operations a dialog presenter exposes: load state, starting a load, reporting the result, OK and
 * cancel clicks, pause and resume.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.adloader;

import com.rentania.mpuzzle.android.game.fragments.ViewAttachable;

public interface AdLoaderContract extends ViewAttachable<AdLoaderView> {

    AdsLoadState getState();

    void notifyResult();

    void startLoading(boolean init);

    void onOkClicked();

    void onCancelClicked();

    void onPause();

    void onResume();

}
