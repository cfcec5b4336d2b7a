package app.coins;

/**
 * Coin balance and daily limit, filled from JSON keys.
 */
public class CoinsInfo {

    @qk.c("coins")
    private int coins;

    @qk.c("day_limit")
    private int dayLimit;

    public int getCoins() {
        return coins;
    }

    public int getDayLimit() {
        return dayLimit;
    }
}
