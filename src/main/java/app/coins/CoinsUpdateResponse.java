/*
 * ApiResponse whose data object is parsed into a CoinsUpdate; getData returns null when data is
 * absent.
 */
package app.coins;

import com.rentania.mpuzzle.android.api.model.legacy.ApiResponse;

public class CoinsUpdateResponse extends ApiResponse {

    @com.google.gson.annotations.SerializedName("data")
    private CoinsUpdate data;

    public CoinsUpdate getData() {
        return data;
    }
}
