/*
 * Supplies shop list data and offer error events as LiveData, and takes a loading flag from the
 * presenter.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.list;

import androidx.lifecycle.LiveData;

import errors.ErrorEvent;

public interface ShopListDataSource {
    void setLoading(boolean loading);
    LiveData<ErrorEvent> getOfferState();
    LiveData<ShopData> getData();
}
