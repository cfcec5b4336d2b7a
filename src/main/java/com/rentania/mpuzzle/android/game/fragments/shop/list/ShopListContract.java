/*
 * The events a shop list view reports are opening purchases for an item, selecting an item, a
 * change of loading state and a download tap; attaching and detaching the view come from
 * ViewAttachable.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.list;

import com.rentania.mpuzzle.android.game.fragments.ViewAttachable;
import com.rentania.mpuzzle.android.game.fragments.shop.ShopItem;

/**
 * Callbacks that the shop list views send to the presenter.
 */
public interface ShopListContract<T extends ShopListDataView> extends ViewAttachable<T> {

    void onOpenPurchases(ShopItem p_item);

    void onItemSelected(ShopItem p_item);

    void onLoadingChanged(boolean p_loading);

	void onDownloadClick(ShopItem p_item);
}
