/*
 * Data source behind the category presenter, which issues the load calls and observes getData,
 * getErrors and the getPurchaseResults subject; getPack is called from an io-scheduler thread
 * during scheduled downloads.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.category;

import androidx.lifecycle.LiveData;

import com.rentania.mpuzzle.android.entities.Product;
import com.rentania.mpuzzle.android.game.fragments.shop.PromoSubscription;

import errors.ErrorEvent;

public interface ShopCategoryViewModel2 {

    LiveData<CategoryData> getData();

    LiveData<ErrorEvent> getErrors();

    io.reactivex.subjects.PublishSubject<PromoSubscription> getPurchaseResults();

    void onDownloadFinished(int categoryId);

    void dispose();

    void loadWishList();

    void loadPromoCode(String promoCode);

    void loadPurchased();

    void searchPacks(String query);

    void loadCategory(int categoryId);

    Product getPack(String code);

	void refreshPurchases();
}
