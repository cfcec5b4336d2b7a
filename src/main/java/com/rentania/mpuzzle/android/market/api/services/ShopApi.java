/*
 * Wraps a Retrofit client for five shop GET endpoints under api/webshop/. Each endpoint takes a
 * map of query parameters and returns an unexecuted Call with a typed response body. The
 * constructor builds the private endpoint interface once from the given Retrofit instance. Every
 * public method passes its map unchanged to the matching endpoint method, and the caller decides
 * whether to run the Call synchronously or asynchronously.
 */
package com.rentania.mpuzzle.android.market.api.services;

import responses.StoreInfoResponse;
import app.shop.api.ProductDetailsResponse;
import app.shop.api.ProductResponse;
import app.shop.api.PromoCodeResponse;
import app.shop.api.ShopCatalogResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Retrofit;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public class ShopApi {

    private ShopEndpoints service;

    public ShopApi(Retrofit retrofit) {
        // The endpoint paths have no leading slash, so Retrofit resolves them against the base URL
        // configured on the instance passed in.
        service = retrofit.create(ShopEndpoints.class);
    }

    public Call<PromoCodeResponse> search(Map<String, Object> parameters) {
        return service.search(parameters);
    }

    public Call<ProductResponse> getProductExtra(Map<String, Object> parameters) {
        return service.getProductExtra(parameters);
    }

    public Call<StoreInfoResponse> getFeaturedPopups(Map<String, Object> parameters) {
        return service.getFeaturedPopups(parameters);
    }

    public Call<ProductDetailsResponse> getProduct(Map<String, Object> parameters) {
        return service.getProduct(parameters);
    }

    public Call<ShopCatalogResponse> getAllProducts(Map<String, Object> parameters) {
        return service.getAllProducts(parameters);
    }

    private interface ShopEndpoints {

        @GET("api/webshop/search/")
        Call<PromoCodeResponse> search(@QueryMap Map<String, Object> parameters);

        @GET("api/webshop/all_products/")
        Call<ShopCatalogResponse> getAllProducts(@QueryMap Map<String, Object> parameters);

        @GET("api/webshop/product_extra/")
        Call<ProductResponse> getProductExtra(@QueryMap Map<String, Object> parameters);

        @GET("api/webshop/product/")
        Call<ProductDetailsResponse> getProduct(@QueryMap Map<String, Object> parameters);

        @GET("api/webshop/featured_popups/")
        Call<StoreInfoResponse> getFeaturedPopups(@QueryMap Map<String, Object> parameters);

    }
}
