package app.shop.api;

import qk.c;
import extras.ExtraPuzzle;

import java.util.List;

/**
 * Picture list and archive URL for one product, read from JSON.
 */
public class ProductPicturesResponse {

    @c("pictures")
    private List<ExtraPuzzle> pictures;

    @c("tar_url")
    private String tarUrl;

    public List<ExtraPuzzle> getPictures() {
        return pictures;
    }

    public String getTarUrl() {
        return tarUrl;
    }
}
