/*
 * Combines the shop list contract for a full list view with conversion-offer handling, and adds a
 * query entry point on top.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.list;

import app.conversion.ui.BraneDorView;

/**
 * Search screen contract, which adds conversion offer handling.
 */
public interface ShopSearchContract extends ShopListContract<ShopListFullView>, BraneDorView<ShopListFullView> {
	void onSearch(String p_query);

}
