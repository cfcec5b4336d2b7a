/*
 * Adds a CoinsInfo parsed from the JSON key data to the ApiResponse fields; getData returns null
 * when data is absent.
 */
package app.coins;

import com.rentania.mpuzzle.android.api.model.legacy.ApiResponse;

public class CoinsInfoResponse extends ApiResponse {

    @com.google.gson.annotations.SerializedName("data")
    private CoinsInfo data;

    public CoinsInfo getData() {
        return data;
    }
}
