package shop;

import com.rentania.mpuzzle.android.exceptions.product.ProductNotFoundException;

import java.util.List;

import app.shop.api.ProductDetailsResponse;

import packtype.Picture;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import io.reactivex.SingleEmitter;

/**
 * Turns a product details response into its picture list, or into an error.
 */
class ProductListCallback implements Callback<ProductDetailsResponse> {

        final SingleEmitter<List<Picture>> emitter;
        final String key;


        ProductListCallback(ShopApiClient shopApiClient, SingleEmitter<List<Picture>> emitter, String key) {
            this.emitter = emitter;
            this.key = key;
        }

        @Override
        public void onFailure(Call<ProductDetailsResponse> call, Throwable t) {
            // Transport failures are passed on as they are.
            emitter.onError(t);
        }

        @Override
        public void onResponse(Call<ProductDetailsResponse> call, Response<ProductDetailsResponse> response) {
            // Missing body or missing pictures both give ProductNotFoundException. An empty list
            // still counts as success.
            if (response.body() != null) {
                List<Picture> items = response.body().getPictures();
                if (items != null) {
                    emitter.onSuccess(items);
                } else {
                    emitter.onError(new ProductNotFoundException(key));
                }
            } else {
                emitter.onError(new ProductNotFoundException(key));

            }
        }
    }
