/*
 * Stores and reads the state of the BraneDor offer flow only through the GamePreferences
 * singleton, so every instance of this class sees the same values. startTimer records the current
 * time and raises the shown-offers count. getOfferType turns that count into an OfferKind through
 * fromId, and getPendingOffer does the same with the count plus one. extendTimer raises the
 * solved-puzzle count and isEligible checks it against each kind's threshold. clearOffer zeroes
 * the time and the solved-puzzle count, while resetSession zeroes the shown-offers count and the
 * shop-viewed flag.
 */
package com.rentania.mpuzzle.android.game.fragments.branedor;

import com.rentania.mpuzzle.android.constansts.GamePreferences;
import com.rentania.mpuzzle.android.entities.ShopOffer.OfferKind;
import com.rentania.utils.FileUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import packtype.BraneDor;

public class BraneDorRepository implements BraneDorSource {
    public int getOfferCounter() {
        return GamePreferences.getInstance().getBraneDorSolvedPuzzles();
    }

    @Override
    public void startTimer() {
        // Both writes happen together, so each call also moves the id that getOfferType reads; two
        // calls move it on by two.
        GamePreferences.getInstance().setBraneDorStartTime(System.currentTimeMillis());
        GamePreferences.getInstance().increaseConversionShownOffersCount();
    }

    @Override
    public OfferKind getOfferType() {
        return OfferKind.fromId(GamePreferences.getInstance().getConversionShownOffersCount());
    }

    @Override
    public void clearOffer() {
        GamePreferences.getInstance().setBraneDorStartTime(0L);
        GamePreferences.getInstance().setBraneDorSolvedPuzzles(0);
    }

    @Override
    public boolean isEligible(OfferKind offerType) {
        boolean canShow = false;
        // TWO_FOR_ONE_PRICE also passes when the shop was visited; every other kind needs only the
        // solved-puzzle count to reach getPuzzlesToSolve, so a threshold of 3 with 2 solved gives
        // false unless the shop branch applies.
        switch (offerType) {
            case TWO_FOR_ONE_PRICE:
            {
                if (GamePreferences.getInstance().wasShopVisited() || (getOfferCounter() >= offerType.getPuzzlesToSolve())) {
                    canShow = true;
                }
                break;
            }
            default:
            {
                if (getOfferCounter() >= offerType.getPuzzlesToSolve()) {
                    canShow = true;
                }
                break;
            }
        }
        return canShow;
    }

    @Override
    public boolean isOfferBlocked() {
        return false;
    }

    @Override
    public void extendTimer() {
        GamePreferences.getInstance().increaseBraneDorSolvedPuzzles();
    }

    @Override
    public OfferKind getPendingOffer() {
        return OfferKind.fromId(GamePreferences.getInstance().getConversionShownOffersCount() + 1);
    }

    @Override
    public long getRemainingMillis() {
        // Returns the saved timestamp itself, not a difference, and returns 0 after clearOffer.
        return GamePreferences.getInstance().getBraneDorStartTime();
    }

    @Override
    public void resetSession() {
        GamePreferences.getInstance().setShopNormalCategoryWasViewed(false);
        GamePreferences.getInstance().setConversionShownOffersCount(0);
    }

    @Override
    public BraneDor getProductDetails(OfferKind offerKind) {
        try {
            // The asset is read and parsed again on every call, with the JSON keys becoming
            // Integer keys; null comes back when reading fails or no entry matches the kind's id.
            final String json = FileUtils.readStream(FileUtils.openAsset("conversion_offers.json"));
            Type type = new TypeToken<HashMap<Integer, BraneDor>>() {
            }.getType();
            return new Gson().<Map<Integer, BraneDor>>fromJson(json, type).get(offerKind.getId());
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
