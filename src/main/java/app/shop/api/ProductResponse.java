/*
 * Wraps a product reply that has a status string, an error object and the product's pictures
 * payload. Getters cover the error and the product.
 */
package app.shop.api;

import com.rentania.mpuzzle.android.api.model.legacy.ErrorResponse;

import com.google.gson.annotations.SerializedName;

public class ProductResponse {
    @SerializedName("status")
    private String status;

    @SerializedName("error")
    private ErrorResponse error;

    @SerializedName("product")
    private ProductPicturesResponse product;

    public ErrorResponse getError() {
        return error;
    }

    public ProductPicturesResponse getProduct() {
        return product;
    }
}
