/*
 * Serializable value holder for one product's store data, filled entirely by the constructor and
 * exposed only through getters, so its values stay as they were constructed. The constructor
 * checks none of its arguments, and the introductory price may be null.
 */
package com.rentania.mpuzzle.android.billing;

import androidx.annotation.Nullable;

import java.io.Serializable;

public class ProductDetails implements Serializable {

    private String mId;
    private String mCurrencyCode;
    private String mDescription;
    private String mPrice;
    /**
     * Numeric price kept alongside the display string mPrice; the two are set independently and
     * never cross-checked.
     */
    private long mPriceAmountMicros;
    /**
     * Null when no introductory price was supplied.
     */
    @Nullable
    private String mIntroductoryPrice;
    private int mIntroductoryPriceCycles;

    public ProductDetails(String id, String currencyCode, String description, String price,
                          long priceAmountMicros, @Nullable String introductoryPrice,
                          int introductoryPriceCycles) {
        mId = id;
        mCurrencyCode = currencyCode;
        mDescription = description;
        mPrice = price;
        mPriceAmountMicros = priceAmountMicros;
        mIntroductoryPrice = introductoryPrice;
        mIntroductoryPriceCycles = introductoryPriceCycles;
    }

    public String getCurrencyCode() {
        return mCurrencyCode;
    }

    public String getDescription() {
        return mDescription;
    }

    public String getId() {
        return mId;
    }

    @Nullable
    public String getIntroductoryPrice() {
        return mIntroductoryPrice;
    }

    public int getIntroductoryPriceCycles() {
        return mIntroductoryPriceCycles;
    }

    public String getPrice() {
        return mPrice;
    }

    public long getPriceAmountMicros() {
        return mPriceAmountMicros;
    }
}
