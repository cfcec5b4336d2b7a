/*
 * Gson-mapped counts read from the JSON keys coins and added_coins, each left at 0 when its key is
 * absent.
 */
package app.coins;

public class CoinsUpdate {


    @com.google.gson.annotations.SerializedName("coins")
    private int coins;

    @com.google.gson.annotations.SerializedName("added_coins")
    private int addedCoins;

    public int getAddedCoins() {
        return addedCoins;
    }

    public int getCoins() {
        return coins;
    }
}
