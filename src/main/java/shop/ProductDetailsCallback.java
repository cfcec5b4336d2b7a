package shop;

import com.rentania.mpuzzle.android.entities.Product;
import com.rentania.mpuzzle.android.exceptions.product.ProductNotFoundException;

import app.shop.api.ProductDetailsResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import io.reactivex.SingleEmitter;

/**
 * Turns a product details response into a single Product or an error, each emitted exactly once.
 */
class ProductDetailsCallback implements Callback<ProductDetailsResponse> {

        final SingleEmitter<Product> emitter;
        final String key;


        ProductDetailsCallback(ShopApiClient shopApiClient, SingleEmitter<Product> emitter, String key) {
            this.emitter = emitter;
            this.key = key;
        }

        @Override
        public void onFailure(Call<ProductDetailsResponse> call, Throwable t) {
            // Network and conversion failures are passed on unchanged.
            emitter.onError(t);
        }

        @Override
        public void onResponse(Call<ProductDetailsResponse> call, Response<ProductDetailsResponse> response) {
            // An empty body, such as an HTTP error, is reported as not found with the requested
            // code, not as the HTTP error.
            if (response.body() != null) {
                Product product = response.body().getProduct();
                if (product != null) {
                    emitter.onSuccess(product);
                } else {
                    // A body without a product is also reported as not found, keyed by the
                    // requested code.
                    emitter.onError(new ProductNotFoundException(key));
                }
            } else {
                emitter.onError(new ProductNotFoundException(key));

            }
        }
    }
