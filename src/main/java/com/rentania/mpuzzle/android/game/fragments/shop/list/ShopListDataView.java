/*
 * View side of the shop list: loading indicator, the whole item list, and one pack refreshed by
 * code.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.list;

import com.rentania.mpuzzle.android.game.fragments.shop.ShopItem;

import java.util.List;

public interface ShopListDataView {
    void updateLoadIndicator(boolean isLoading);
    void setListData(List<ShopItem> data);
    void updatePack(String code);
}
