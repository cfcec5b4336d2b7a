/*
 * Keeps the shop list's logic apart from navigation. The list calls these methods, and an
 * implementation decides which screen, dialog or purchase flow opens; popups and dialogs are given
 * a Location2.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.list;

import com.rentania.mpuzzle.android.entities.ShopOffer;
import com.rentania.mpuzzle.android.game.fragments.shop.ShopItem;

import app.offers.OfferSystemState;

import analytics.Location2;

/**
 * Navigation and dialog actions that the shop list can trigger.
 */
public interface ShopListRouter {
    void close();

    void showPopup(Location2 loc);

    void showMessage(String message);

    void purchase(ShopOffer.OfferKind offerKind, OfferSystemState systemOffer);

    void openCategory(String shopSectionId);

    void showDialog(String content, Location2 location2);

    void showPack(String packId);

    void onItemClick(ShopItem item);
}
