/*
 * Reward kinds, each tied to a fixed string such as "CoinsBag" that getName returns instead of the
 * constant's name().
 */
package com.rentania.mpuzzle.android.missions;

public enum RewardKind {
    FEW_COINS("FewCoins"),
    COINS_COLUMN("CoinsColumn"),
    COINS_BAG("CoinsBag"),
    TWO_BAGS("TwoBags"),
    STARS("Stars");

    private final String mName;

    RewardKind(String value) {
        this.mName = value;
    }

    public String getName() {
        return mName;
    }
}
