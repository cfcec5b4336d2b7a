/*
 * setLoading builds one Completable chain: an optional server sync, then loadData, subscribed on
 * the io scheduler. Results leave only through the two LiveData objects. data receives a ShopData
 * snapshot of the catalog, the two product lists and the subscription flag. offerState receives an
 * ErrorEvent tagged GET_ALL_PRODUCTS for any failure.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.list;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.rentania.mpuzzle.android.entities.Product;
import com.rentania.mpuzzle.android.game.fragments.offers.OffersSettings;
import com.rentania.mpuzzle.android.market.api.PurchaseManager;

import java.util.List;

import app.errors.RxErrorConsumer;
import app.model.CatalogEntity;
import app.product.filter.ProductFilters;
import app.user.PuzzleAccessChecker;
import data.DataController;
import errors.ErrorEvent;
import errors.RequestType;
import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

/**
 * The shop list's data: the catalog, the free or owned packs and the paid packs outside the pack
 * categories, read from the local data. A load that cleans the list syncs with the server first;
 * a failed sync is posted as an error event and the local data is shown still. LiveData is
 * written with postValue, as the loads run off the main thread.
 */
public class ShopListDataSourceImpl implements ShopListDataSource {

    private final PurchaseManager marketApi;
    private final DataController dataController;
    private final OffersSettings offersManager;

    private final MutableLiveData<ShopData> data = new MutableLiveData<>();
    private final MutableLiveData<ErrorEvent> offerState = new MutableLiveData<>();

    public ShopListDataSourceImpl(PurchaseManager marketApi, DataController dataController,
                                  OffersSettings offersManager) {
        this.marketApi = marketApi;
        this.dataController = dataController;
        this.offersManager = offersManager;
    }

    @Override
    public void setLoading(boolean loading) {
        Completable sync = loading
                ? marketApi.syncAll().doOnError(t -> offerState.postValue(new ErrorEvent(t, RequestType.GET_ALL_PRODUCTS)))
                        .onErrorComplete()
                : Completable.complete();
        // The returned Disposable is not kept, so a running load cannot be cancelled here, and two
        // calls run side by side.
        sync.andThen(Completable.fromAction(this::loadData))
                .subscribeOn(Schedulers.io())
                .subscribe(() -> { }, new RxErrorConsumer(t -> offerState.postValue(new ErrorEvent(t, RequestType.GET_ALL_PRODUCTS))));
    }

    private void loadData() {
        List<CatalogEntity> catalog = dataController.getAllCategories();
        List<Product> freeOrOwned = dataController.getProducts(ProductFilters.freeOrOwned(dataController));
        List<Product> paid = dataController.getProducts(ProductFilters.paidNotInCategories(dataController));
        // The subscription flag is read in the same pass as the lists, so each ShopData carries
        // the state current when its lists were read.
        boolean subscribed = PuzzleAccessChecker.getInstance().getSubscriptionState();
        data.postValue(new ShopData(catalog, freeOrOwned, paid, subscribed));
    }

    @Override
    public LiveData<ErrorEvent> getOfferState() {
        return offerState;
    }

    @Override
    public LiveData<ShopData> getData() {
        return data;
    }
}
