/*
 * Receives pack and buy clicks from the shop list and exposes pack title, subtitle and priority as
 * LiveData.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.list;

import androidx.lifecycle.LiveData;

import com.rentania.mpuzzle.android.billing.PurchaseType;
import com.rentania.mpuzzle.android.entities.Product;
import com.rentania.mpuzzle.android.game.fragments.shop.AssetProduct;

public interface ShopView {
    void onPackClick(AssetProduct pack);
    void onBuyClick(Product product, PurchaseType type);
    LiveData<PackInfo> getPackInfo();
}
