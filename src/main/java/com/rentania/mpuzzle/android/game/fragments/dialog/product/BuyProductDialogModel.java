/*
 * Immutable result the presenter builds and initViews reads. available hides the subscribe button,
 * a coins value above zero shows the coin option, and a non-empty price shows the money button.
 * Every field is final and set once in the constructor.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.product;

/**
 * What the buy-product dialog shows: whether the pack is already open to the user, its price
 * text, its coin price and its price in micros (millionths of the currency unit).
 */
public class BuyProductDialogModel {

    private final boolean available;
    private final String price;
    private final int coins;
    private final long priceMicros;

    public BuyProductDialogModel(boolean available, String price, int coins, long priceMicros) {
        this.available = available;
        this.price = price;
        this.coins = coins;
        this.priceMicros = priceMicros;
    }

    public boolean isAvailable() {
        return available;
    }

    public String getPrice() {
        return price;
    }

    public int getCoins() {
        return coins;
    }

    public long getPriceMicros() {
        return priceMicros;
    }
}
