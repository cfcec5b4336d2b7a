package shop;

import com.rentania.mpuzzle.android.entities.Product;
import com.rentania.mpuzzle.android.market.api.services.ShopApi;
import com.rentania.utils.HttpClientSetup;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import app.shop.api.ProductDetailsResponse;
import app.shop.api.ProductResponse;
import app.shop.api.PromoCodeResponse;
import app.shop.api.ShopCatalogResponse;
import responses.StoreInfoResponse;

import app.util.bundle.BundleParams;
import params.ProductParams;
import params.FeedParams;
import query.PlatformParams;

import api.request.RequestManager;
import api.request.TokenInterceptor;

import packtype.Picture;

import server.time.ServerTime;

import gsonconverter.JsonConverterFactory;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;

import java.util.List;

/**
 * Retrofit client for the shop endpoints; most calls are queued through RequestManager.
 */
public class ShopApiClient {

    private ShopApi service;

    public ShopApiClient() {
        // Dates are parsed with a numeric zone offset, such as +0000, not 'Z'.
        final Gson dateGson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").create();

        // Builds on the ServerTime client, and every request goes through TokenInterceptor.
        final OkHttpClient.Builder okHttpBuilder = ServerTime.createClientBuilder();
        okHttpBuilder.addInterceptor(new TokenInterceptor());
        HttpClientSetup.configure(okHttpBuilder, "Shop");

        final JsonConverterFactory gsonConverter = JsonConverterFactory.create(dateGson);

        final Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://store.example/")
                .client(okHttpBuilder.build())
                .addConverterFactory(gsonConverter)
                .build();

        service = new ShopApi(retrofit);
    }

    public static ShopApiClient create() {
        return new ShopApiClient();
    }

    private void fetchProductItems(String productCode, final SingleEmitter<List<Picture>> emitter) throws Exception {
        requestProductInfo(productCode, new ProductListCallback(this, emitter, productCode));
    }

    private void fetchProductEntity(String productCode, final SingleEmitter<Product> emitter) throws Exception {
        requestProductInfo(productCode, new ProductDetailsCallback(this, emitter, productCode));
    }

    /**
     * Returns the queued call so the caller can cancel it.
     */
    public Call requestPackage(String promoCode, Callback<PromoCodeResponse> d) {
        final BundleParams params = new FeedParams()
                .withQuery(promoCode);

        Call<PromoCodeResponse> call = service.search(params.getGetParams());
        RequestManager.ExternalRequest request = new RequestManager.ExternalRequest(call, d);
        RequestManager.getInstance().enqueueExternal(request);
        return call;
    }

    /**
     * Unlike the other calls, the result is not queued; the caller must execute or enqueue it.
     */
    public Call<ProductResponse> fetchPlatformInfo(String listName) {
        final BundleParams params = new PlatformParams()
                .withPlatform("android")
                .withListName(listName)
                .withDefaults();

        return service.getProductExtra(params.getGetParams());
    }

    public void fetchStoreInfo(Callback<StoreInfoResponse> d) {
        final BundleParams params = new FeedParams();

        Call<StoreInfoResponse> call = service.getFeaturedPopups(params.getGetParams());
        RequestManager.ExternalRequest request = new RequestManager.ExternalRequest(call, d);
        RequestManager.getInstance().enqueueExternal(request);
    }

    /**
     * Each subscription starts its own product request; the result is the product's picture list.
     */
    public Single<List<Picture>> observeProductItems(String collectionCode) {
        return Single.create((emitter) -> fetchProductItems(collectionCode, emitter));
    }

    public void requestProductInfo(String productCode, Callback<ProductDetailsResponse> callback) {

        final BundleParams params = new ProductParams()
                .withProductCode(productCode);

        Call<ProductDetailsResponse> call = service.getProduct(params.getGetParams());
        RequestManager.ExternalRequest request =
                new RequestManager.ExternalRequest(call, callback);
        RequestManager.getInstance().enqueueExternal(request);
    }

    /**
     * Emits the product, or ProductNotFoundException if the response has no body or no product.
     */
    public Single<Product> observeProduct(String productCode) {
        return Single.create((emitter) -> fetchProductEntity(productCode, emitter));
    }

    /**
     * Both revision values are sent so the server can return changes since then.
     */
    public void requestPrice(long webshopDate, long popularityDate, Callback<ShopCatalogResponse> d) {
        final BundleParams params = new FeedParams()
                .withWebshopRevision(webshopDate)
                .withPopularityRevision(popularityDate);

        Call<ShopCatalogResponse> call = service.getAllProducts(params.getGetParams());
        RequestManager.ExternalRequest request = new RequestManager.ExternalRequest(call, d);
        RequestManager.getInstance().enqueueExternal(request);
    }

}
