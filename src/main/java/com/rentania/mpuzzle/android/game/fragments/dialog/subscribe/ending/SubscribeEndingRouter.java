/*
 * Declares the ending dialog's exits: a coin purchase, a purchase confirmation, billing handling
 * of a product, and the subscription store screen.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.subscribe.ending;

import com.rentania.mpuzzle.android.entities.Product;

public interface SubscribeEndingRouter {

    void purchaseWithCoins(Product product);

    void openPurchaseScreen(Product product);

    void purchaseWithBilling(Product product);

    void openSubscribeScreen();
}
