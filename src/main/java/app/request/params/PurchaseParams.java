/*
 * Holds purchase parameters: the product code as a GET field, the restore flag as a custom entry,
 * and an optional GET field, type, fixed to buy_product.
 */
package app.request.params;

public class PurchaseParams extends BaseRequestParams {

    public PurchaseParams withProductRestore(String productCode, Boolean restore) {
        addGet("product_code", productCode);
        addCustom("restore", restore);
        return this;
    }

    public PurchaseParams withBuyType() {
        addGet("type", "buy_product");
        return this;
    }
}
