/*
 * The two calls the ending presenter makes on its dialog.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.subscribe.ending;

public interface SubscribeEndingView {

    void updatePayment(boolean isFree);

    void dismiss();
}
