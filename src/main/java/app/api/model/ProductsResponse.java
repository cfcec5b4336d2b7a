/*
 * Gson fills this list of StoreItem entries, read through a getter that never returns null.
 */
package app.api.model;

import com.google.gson.annotations.SerializedName;
import com.rentania.mpuzzle.android.api.model.legacy.ApiResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of api/webshop/products_brief_info: the brief entries of the asked products.
 */
public class ProductsResponse extends ApiResponse {

    @SerializedName("products")
    private List<StoreItem> products;

    public List<StoreItem> getProducts() {
        // Absent products give a new empty list on each call.
        return products != null ? products : new ArrayList<>();
    }
}
