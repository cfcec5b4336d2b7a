/*
 * Names each purchase source with a string label that serves both as its toString result and as
 * the key for lookup.
 */
package com.rentania.mpuzzle.android.billing;

public enum PurchaseType {
    MONEY("Money"),
    COINS("Coins"),
    FREE("Free"),
    RESTORED("Restored"),
    COLLECTION("Collection"),
    SUBSCRIBE("Subscribe"),
    BIG_OFFER("BigOffer"),
    NON_PAYERS_OFFER("OfferForNonPayers"),
    STARTED_OFFER_1_CONFIRMED("Started_Offer_1_Confirm"),
    STARTED_OFFER_2_CONFIRMED("Started_Offer_2_Confirm"),
    STARTED_OFFER_3_CONFIRMED("Started_Offer_3_Confirm");

    private String mType;

    PurchaseType(String type) {
        mType = type;
    }

    /**
     * Case-sensitive linear search over the labels; unknown or null input yields FREE, so
     * fromType(RESTORED.toString()) gives RESTORED but fromType("restored") gives FREE.
     */
    public static PurchaseType fromType(String type) {
        for (PurchaseType purchaseType : values()) {
            if (purchaseType.mType.equals(type)) {
                return purchaseType;
            }
        }
        return PurchaseType.FREE;
    }

    @Override
    public String toString() {
        return mType;
    }
}
