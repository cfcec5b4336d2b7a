/*
 * ApiResponse variant carrying the coin count as a top-level coins field, 0 when the key is
 * absent.
 */
package app.coins;

import com.rentania.mpuzzle.android.api.model.legacy.ApiResponse;

public class CoinsResponse extends ApiResponse {

    @com.google.gson.annotations.SerializedName("coins")
    private int coins;

    public int getCoins() {
        return coins;
    }
}
