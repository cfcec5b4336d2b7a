/*
 * Callbacks the presenter uses to drive the offer dialog: showing products and prices, switching
 * steps, updating the timer, analytics name and big-offer discount, and closing normally or with
 * an error.
 */
package com.rentania.mpuzzle.android.game.fragments.branedor;

import com.rentania.mpuzzle.android.entities.ShopOffer;

public interface BraneDorView {
    void onProductsLoaded(ShopOffer offer);
    void onPriceLoaded(ShopOffer offer);
    void returnToFirstStep(ShopOffer offer);
    void showSecondStep(ShopOffer offer, boolean needEndTimer);
    void updateTimer(long seconds);
    void updateDialogName(String dialogName);
    void updateBigOfferDiscount(int discount);
    void showTimerFinished(ShopOffer offer);
    void closeWithError();
    void closeWindow();
}
