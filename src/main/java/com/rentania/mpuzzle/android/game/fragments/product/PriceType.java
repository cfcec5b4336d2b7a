/*
 * Lists the price categories a pack can fall into, each paired with the label that toString
 * returns.
 */
package com.rentania.mpuzzle.android.game.fragments.product;

public enum PriceType {
    FREE("Free"), RESTORE("Restore"), MONEY_AND_COINS("MoneyAndCoins"), COINS("Coins"), MONEY("Money"), UNKNOWN("Unknown");

    private String mValue;

    PriceType(String value) {
        mValue = value;
    }

    @Override
    public String toString() {
        return mValue;
    }
}
