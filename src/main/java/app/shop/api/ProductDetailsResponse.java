/*
 * Carries a product details reply decoded by Gson: a picture list, the images_count value and the
 * product itself, each read through a getter.
 */
package app.shop.api;

import com.rentania.mpuzzle.android.entities.Product;

import packtype.Picture;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductDetailsResponse {

    @SerializedName("pictures")
    private List<Picture> pictures;

    @SerializedName("images_count")
    private int imagesCount;

    @SerializedName("product")
    private Product product;

    public List<Picture> getPictures() {
        return pictures;
    }

    /**
     * Gson leaves this at 0 when images_count is missing from the reply.
     */
    public int getImagesCount() {
        return imagesCount;
    }

    public Product getProduct() {
        return product;
    }

    public void setTitle(String title) {

    }
}
