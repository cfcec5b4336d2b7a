/*
 * Describes a shop offer: a coin amount and a discount taken from a BraneDor, plus display prices
 * and a product list that are set afterwards. The nested OfferKind enum links each kind to an id,
 * a number of puzzles to solve and an in-app code. Its lookups by id and by constant name return
 * null when nothing matches.
 */
package com.rentania.mpuzzle.android.entities;

import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.List;

import packtype.BraneDor;

/**
 * Java serialization of an instance fails unless the list passed to setProducts and its Product
 * elements are serializable too.
 */
public class ShopOffer implements Serializable {
    private int mCoins;
    private int mDiscount;
    private String mPrice;
    private String mDiscountPrice;
    private List<Product> mProducts;

    /**
     * Only coins and discount come from the BraneDor; price, discount price and products
     * stay null until their setters run.
     */
    public ShopOffer(BraneDor braneDor) {
        mCoins = braneDor.coins;
        mDiscount = braneDor.discount;
    }

    public int getCoins() {
        return mCoins;
    }

    public int getDiscount() {
        return mDiscount;
    }

    public String getDiscountPrice() {
        return mDiscountPrice;
    }

    public String getPrice() {
        return mPrice;
    }

    public List<Product> getProducts() {
        return mProducts;
    }


    public void setDiscountPrice(String discountPrice) {
        mDiscountPrice = discountPrice;
    }

    public void setPrice(String price) {
        mPrice = price;
    }

    public void setProducts(List<Product> products) {
        mProducts = products;
    }

    public enum OfferKind {
        TWO_FOR_ONE_PRICE(1, 2, "offer_1"),
        THREE_FOR_ONE_PRICE(2, 20, "offer_2"),
        FOUR_FOR_ONE_PRICE(3, 20, "offer_3"),
        TWO_FOR_ONE_PRICE_NON_DISCOUNT(4, 2, "offer_1_notdiscount"),
        THREE_FOR_ONE_PRICE_NON_DISCOUNT(5, 20, "offer_2_notdiscount"),
        FOUR_FOR_ONE_PRICE_NON_DISCOUNT(6, 20, "offer_3_notdiscount");

        private final int mId;
        private final int mPuzzlesToSolve;
        private final String mInApp;

        OfferKind(int id, int puzzlesToSolve, String inApp) {
            mId = id;
            mPuzzlesToSolve = puzzlesToSolve;
            mInApp = inApp;
        }

        /**
         * Returns null rather than a fallback, so fromId(0) and fromId(7) both give null and
         * callers must check the result.
         */
        @Nullable
        public static OfferKind fromId(int id) {
            for (OfferKind offer : OfferKind.values()) {
                if (offer.getId() == id) {
                    return offer;
                }
            }
            return null;
        }

        @Nullable
        public static OfferKind toNonDiscount(OfferKind kind){
            // Maps each discount kind to the non-discount kind with the same puzzle count, so
            // THREE_FOR_ONE_PRICE (id 2) becomes THREE_FOR_ONE_PRICE_NON_DISCOUNT (id 5). A
            // non-discount kind returns null, and a null kind throws NullPointerException at the
            // switch.
            switch (kind){
                case TWO_FOR_ONE_PRICE:
                    return OfferKind.TWO_FOR_ONE_PRICE_NON_DISCOUNT;

                case THREE_FOR_ONE_PRICE:
                    return OfferKind.THREE_FOR_ONE_PRICE_NON_DISCOUNT;

                case FOUR_FOR_ONE_PRICE:
                    return OfferKind.FOUR_FOR_ONE_PRICE_NON_DISCOUNT;
            }
            return null;
        }

        public static OfferKind fromName(String name) {
            for (OfferKind offer : OfferKind.values()) {
                // Matches the constant name exactly, such as "TWO_FOR_ONE_PRICE" but not the
                // in-app code "offer_1". A null name gives null.
                if (offer.name().equals(name)) {
                    return offer;
                }
            }
            return null;
        }

        public int getId() {
            return mId;
        }

        public String getInApp() {
            return mInApp;
        }

        public int getPuzzlesToSolve() {
            return mPuzzlesToSolve;
        }

    }
}
