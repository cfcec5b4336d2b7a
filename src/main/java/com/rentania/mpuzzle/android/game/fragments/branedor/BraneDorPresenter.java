/*
 * Actions the offer dialog sends to its presenter: loading the offer, moving between its two
 * steps, buying, and reacting to the dialog starting.
 */
package com.rentania.mpuzzle.android.game.fragments.branedor;

import com.rentania.mpuzzle.android.entities.ShopOffer;
import com.rentania.mpuzzle.android.game.fragments.ViewAttachable;

public interface BraneDorPresenter extends ViewAttachable<BraneDorView> {
    void loadOffer();
    void onShowSecondStep();
    void onBackToFirstStep();
    void onBuyClicked(ShopOffer.OfferKind offerKind);
    void onStart();
}
