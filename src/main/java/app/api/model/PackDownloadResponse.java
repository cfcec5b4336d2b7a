/*
 * Gson fills this reply; when a key is absent its field keeps its default, 0 coins or a null url.
 */
package app.api.model;

import com.google.gson.annotations.SerializedName;
import com.rentania.mpuzzle.android.api.model.legacy.ApiResponse;

/**
 * Reply of api/webshop/product_download/coins: the coin balance after paying for the pack and the
 * pack's download link.
 */
public class PackDownloadResponse extends ApiResponse {

    @SerializedName("coins")
    private int coins;
    @SerializedName("url")
    private String url;

    public int getCoins() {
        return coins;
    }

    public String getUrl() {
        return url;
    }
}
