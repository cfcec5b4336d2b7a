/*
 * Reports whether the shop is available and whether the user is subscribed, and reloads that
 * state; the presenter reloads it after each new data set.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.list;

public interface ShopListStatus {
    boolean isAvailable();
    void reload();
    boolean isSubscribed();
}
