/*
 * Storage the offer manager relies on: it starts and extends the offer timer, reads the offer
 * kind, pending kind and product details, checks blocking and eligibility, and clears the offer or
 * the session.
 */
package com.rentania.mpuzzle.android.game.fragments.branedor;

import com.rentania.mpuzzle.android.entities.ShopOffer;

import packtype.BraneDor;

public interface BraneDorSource {

    void startTimer();

    boolean isEligible(ShopOffer.OfferKind kind);

    boolean isOfferBlocked();

    void clearOffer();

    void resetSession();

    BraneDor getProductDetails(ShopOffer.OfferKind offerType);

    ShopOffer.OfferKind getOfferType();

    ShopOffer.OfferKind getPendingOffer();

    void extendTimer();

    // Offer start time in millis; positive while an offer is running
    long getRemainingMillis();

}
