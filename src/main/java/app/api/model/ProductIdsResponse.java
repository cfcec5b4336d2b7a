/*
 * Gson fills this list of product codes; the getter never returns null.
 */
package app.api.model;

import com.google.gson.annotations.SerializedName;
import com.rentania.mpuzzle.android.api.model.legacy.ApiResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply listing product codes: the user's installed products or the products a subscription
 * gives.
 */
public class ProductIdsResponse extends ApiResponse {

    @SerializedName("product_codes")
    private List<String> productIds;

    public List<String> getProductIds() {
        // An absent list gives a new empty list on each call, so adding to it changes nothing
        // stored.
        return productIds != null ? productIds : new ArrayList<>();
    }
}
