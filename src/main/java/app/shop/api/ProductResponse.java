package app.shop.api;

import com.rentania.mpuzzle.android.api.model.legacy.ErrorResponse;

import qk.c;

/**
 * Product fetch result; error and product are read from JSON and either may be absent.
 */
public class ProductResponse {
    @c("status")
    private String status;

    @c("error")
    private ErrorResponse error;

    @c("product")
    private ProductPicturesResponse product;

    public ErrorResponse getError() {
        return error;
    }

    public ProductPicturesResponse getProduct() {
        return product;
    }
}
