/*
 * Loads a product from the local DataController on the io scheduler and delivers it on the Android
 * main thread to a ProductLoadCallback. A product counts as usable only when it exists and its
 * picture list size matches its picture count. Otherwise the load fails with ProductException, and
 * the market API is asked for the product, with the callback wrapped in
 * ProductInfoCallbackAdapter. Every request is tracked in one CompositeDisposable, so dispose
 * cancels all pending loads.
 */
package com.rentania.mpuzzle.android.game.fragments.product;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import com.rentania.mpuzzle.android.entities.Product;
import com.rentania.mpuzzle.android.game.fragments.dialog.product.ProductLoadCallback;
import com.rentania.mpuzzle.android.market.api.PurchaseManager;

import data.DataController;
import app.errors.RxErrorConsumer;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public class ProductLoaderImpl implements ProductLoader
{
    private PurchaseManager marketApi;
    private CompositeDisposable disposables;
    private DataController productRepository;

    public ProductLoaderImpl(PurchaseManager marketApi, DataController productRepository)
    {
        this.marketApi = marketApi;
        // Shared by all loads. Once dispose() has run, RxJava disposes any request added to it
        // later straight away.
        this.disposables = new CompositeDisposable();
        this.productRepository = productRepository;
    }

    @Override
    public void loadProduct(String productId, final ProductLoadCallback callback)
    {
        // The repository read in loadProductOrFail runs on an io thread. Both the success delivery
        // and the market fallback run on the main thread, so callback methods may touch the UI.
        Disposable loadRequest = Observable.<Product>create(emitter -> loadProductOrFail(productId, emitter))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(product -> deliverProduct(callback, product),
                        new RxErrorConsumer(throwable -> onLoadError(productId, callback, throwable)));

        disposables.add(loadRequest);
    }

    private void loadProductOrFail(String productId, ObservableEmitter emitter) throws Exception
    {
        Product product = productRepository.getProduct(productId);
        // Incomplete local data, such as 3 stored pictures against a picture count of 5, is
        // treated like a missing product. The partial product still travels inside the exception,
        // so onLoadError can hand it to the market request.
        if(product == null || product.getPictures().size() != product.getPictureCount())
            emitter.onError(new ProductException(product));
        else
        {
            emitter.onNext(product);
            emitter.onComplete();
        }
    }

    private static void deliverProduct(ProductLoadCallback callback, Product product) throws Exception
    {
        callback.onProductLoaded(product);
    }

    private void onLoadError(String productId, final ProductLoadCallback callback, Throwable throwable)
    {
        // Errors other than ProductException leave the local product unknown, so it is requested
        // from the market like a missing one.
        Product localProduct = throwable instanceof ProductException ? ((ProductException) throwable).getProduct() : null;
        marketApi.requestProductIfMissing(productId, localProduct, new ProductInfoCallbackAdapter(this, callback));
    }

    @Override
    public void dispose()
    {
        disposables.dispose();
    }
}
