/*
 * Gson-mapped pair of counts read from the JSON keys coins and day_limit; a key absent from the
 * JSON leaves its field at 0.
 */
package app.coins;

public class CoinsInfo {

    @com.google.gson.annotations.SerializedName("coins")
    private int coins;

    @com.google.gson.annotations.SerializedName("day_limit")
    private int dayLimit;

    public int getCoins() {
        return coins;
    }

    public int getDayLimit() {
        return dayLimit;
    }
}
