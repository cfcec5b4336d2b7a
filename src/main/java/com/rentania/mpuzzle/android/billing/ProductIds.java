/*
 * Holds product id lists and string-pattern checks that classify an id as a coin, extra, set or
 * subscription id. Each check rejects null and empty input before calling String.matches, which
 * only succeeds when the pattern covers the whole string.
 */
package com.rentania.mpuzzle.android.billing;

import com.rentania.mpuzzle.android.entities.ShopOffer;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class ProductIds {

    /**
     * Built once from the in-app ids of six ShopOffer kinds; Arrays.asList gives a fixed-size
     * list.
     */
    public static final List<String> DISCOUNT_PRODUCT_IDS =
            Arrays.asList(
                    ShopOffer.OfferKind.TWO_FOR_ONE_PRICE.getInApp(),
                    ShopOffer.OfferKind.THREE_FOR_ONE_PRICE.getInApp(),
                    ShopOffer.OfferKind.FOUR_FOR_ONE_PRICE.getInApp(),
                    ShopOffer.OfferKind.TWO_FOR_ONE_PRICE_NON_DISCOUNT.getInApp(),
                    ShopOffer.OfferKind.THREE_FOR_ONE_PRICE_NON_DISCOUNT.getInApp(),
                    ShopOffer.OfferKind.FOUR_FOR_ONE_PRICE_NON_DISCOUNT.getInApp()
            );

    public static final List<String> COIN_PRODUCT_IDS = Arrays.asList("coins3", "coins4", "coins5", "coins6");

    /**
     * Appends _extra, e.g. 500 becomes 500_extra, which isExtraId accepts because it starts with a
     * digit.
     */
    public static String toExtraId(String id) {
        return id + "_extra";
    }

    public static boolean isExtraId(String productId) {
        // Needs a leading digit and the _extra suffix: 500_extra passes, coins3_extra fails.
        return productId != null && !productId.isEmpty() && productId.matches("[0-9](.*)_extra");
    }

    public static boolean isCoinProductId(String productId) {
        // Digits only, e.g. 1000 passes and coins3 fails; a failure falls through to the extra-id
        // check, so 500_extra also counts as a coin id.
        boolean result = productId != null && !productId.isEmpty() && productId.matches("[0-9]+");
        if (result) {
            return result;
        }

        return isExtraId(productId);
    }

    public static boolean isSetId(String productId) {
        // A prefix match, so any id beginning with set_ qualifies, including set_ on its own.
        return productId != null && !productId.isEmpty() && productId.matches("set_(.*)");
    }

    public static boolean isSubscriptionId(String productId) {
        // A prefix match, so the value of getSubscriptionMonthlyId qualifies.
        return productId != null && !productId.isEmpty() && productId.matches("subscription(.*)");
    }

    public static String getSubscriptionMonthlyId() {
        return "subscription_1month";
    }

    static {
        Map<String, String> map = new HashMap<>();
        map.put("coins1", "$0.99");
        map.put("coins2", "$2.99");
        map.put("coins3", "$4.99");
        map.put("coins4", "$39.99");
        map.put("coins5", "$79.99");
        map.put("coins6", "$99.99");
        Collections.unmodifiableMap(map);

        map = new HashMap<>();
        map.put("coins1", "1000 coins");
        map.put("coins2", "3000 coins");
        map.put("coins3", "5000 coins");
        map.put("coins4", "50000 coins 20% sale");
        map.put("coins5", "100000 coins 20% sale");
        map.put("coins6", "200000 coins 50% sale");
        Collections.unmodifiableMap(map);
    }
}
