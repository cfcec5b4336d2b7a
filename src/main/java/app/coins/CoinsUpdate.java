package app.coins;

/**
 * Coin total plus the amount just added.
 */
public class CoinsUpdate {


    @qk.c("coins")
    private int coins;

    @qk.c("added_coins")
    private int addedCoins;

    public int getAddedCoins() {
        return addedCoins;
    }

    public int getCoins() {
        return coins;
    }
}
