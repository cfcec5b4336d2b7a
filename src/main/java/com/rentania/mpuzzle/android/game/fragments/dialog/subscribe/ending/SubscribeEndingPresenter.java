/*
 * Declares what the ending dialog needs from its presenter on top of view attachment: loading a
 * product, acting on clicks and confirm results, and releasing resources.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.subscribe.ending;

import com.rentania.mpuzzle.android.game.fragments.ViewAttachable;
import com.rentania.mpuzzle.android.game.fragments.dialog.confirm.ConfirmPopupFragment;

public interface SubscribeEndingPresenter extends ViewAttachable<SubscribeEndingView> {

    void purchase();

    void onConfirmResult(int requestCode, ConfirmPopupFragment.ConfirmResult result);

    void loadProduct(String packageId);

    void continueSubscribe();

    void release();
}
