/*
 * Callbacks the shop list raises for item, download and subscribe taps.
 */
package com.rentania.mpuzzle.android.game.fragments.shop;

public interface ShopPackListener {
    void onClick(ShopItem shopItem);

    void onDownloadClick(ShopItem shopItem);

    void onSubscribeClick(ShopItem shopItem);
}
