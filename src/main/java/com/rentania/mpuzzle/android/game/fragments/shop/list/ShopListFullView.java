/*
 * Combines the shop list data callbacks and BraneDorListener into one view type.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.list;

import app.conversion.ui.BraneDorListener;

public interface ShopListFullView extends ShopListDataView, BraneDorListener {
}
