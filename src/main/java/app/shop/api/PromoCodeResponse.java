package app.shop.api;

import com.rentania.mpuzzle.android.entities.Product;

import qk.c;

import java.util.ArrayList;
import java.util.List;

/**
 * Result of redeeming a promo code; most fields are public and read directly.
 */
public class PromoCodeResponse {

    @c("promo_type")
    public String promoType;

    @c("promo_code")
    public String promoCode;

    @c("subscription_status")
    public String subscriptionStatus;

    @c("found_products")
    private ArrayList<Product> foundProducts;

    /**
     * End time of the promotion as a long; the unit is not stated here.
     */
    @c("end_time")
    public long endTime;

    public List<Product> getFoundProducts() {
        return foundProducts;
    }
}
