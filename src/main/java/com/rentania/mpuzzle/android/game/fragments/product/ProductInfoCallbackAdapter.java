/*
 * Bridges the market API's product-info callback to a ProductLoadCallback: a loaded product goes
 * to onProductLoaded and a failure goes to onLoadError, each passed on unchanged.
 */
package com.rentania.mpuzzle.android.game.fragments.product;

import com.rentania.mpuzzle.android.entities.Product;
import com.rentania.mpuzzle.android.game.fragments.dialog.product.ProductLoadCallback;
import com.rentania.mpuzzle.android.market.api.PurchaseManager;

class ProductInfoCallbackAdapter implements PurchaseManager.ProductInfoCallback
{
    /**
     * Receives every result, and each overridden method makes exactly one call on it.
     */
    final ProductLoadCallback callback;

    ProductInfoCallbackAdapter(ProductLoaderImpl productLoaderImpl, ProductLoadCallback callback)
    {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Product product)
    {
        callback.onProductLoaded(product);
    }

    @Override
    public void onError()
    {
        callback.onLoadError();
    }
}
