/*
 * Adds one request to the shop list callbacks: open a product by its index within a category tab,
 * passing the entry id and title and the tab's title along.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.category;

import com.rentania.mpuzzle.android.game.fragments.shop.list.ShopListDataView;
import com.rentania.mpuzzle.android.game.fragments.shop.list.ShopListContract;

public interface ShopCategoryContract extends ShopListContract<ShopListDataView> {

    /**
     * Opens the product at index within the given tab, also passing the tab's title.
     */
    void showProduct(int index, String entryId, String entryTitle, ShopCategoryTab category, String categoryTitle);

}
