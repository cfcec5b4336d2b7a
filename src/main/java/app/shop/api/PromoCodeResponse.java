/*
 * Decodes the reply to a promo code. The type, the code, the subscription status and the end time
 * are public fields, and the products found are read through a getter.
 */
package app.shop.api;

import com.rentania.mpuzzle.android.entities.Product;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class PromoCodeResponse {

    @SerializedName("promo_type")
    public String promoType;

    @SerializedName("promo_code")
    public String promoCode;

    @SerializedName("subscription_status")
    public String subscriptionStatus;

    @SerializedName("found_products")
    private ArrayList<Product> foundProducts;

    /**
     * Kept as sent in end_time. Gson leaves it at 0 when the key is missing.
     */
    @SerializedName("end_time")
    public long endTime;

    public List<Product> getFoundProducts() {
        return foundProducts;
    }
}
