/*
 * Holds a product's pictures, decoded as ExtraPuzzle entries, together with the tar_url string
 * sent with them.
 */
package app.shop.api;

import com.google.gson.annotations.SerializedName;
import extras.ExtraPuzzle;

import java.util.List;

public class ProductPicturesResponse {

    @SerializedName("pictures")
    private List<ExtraPuzzle> pictures;

    @SerializedName("tar_url")
    private String tarUrl;

    public List<ExtraPuzzle> getPictures() {
        return pictures;
    }

    public String getTarUrl() {
        return tarUrl;
    }
}
