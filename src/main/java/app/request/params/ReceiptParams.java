/*
 * Holds receipt parameters. The method, receipt and signature setters each skip a null value. The
 * product code and the brief flag are always added.
 */
package app.request.params;

public class ReceiptParams extends BaseRequestParams {

    public ReceiptParams withMethod(String method) {
        if (method != null) {
            addPost("method", method);
        }
        return this;
    }

    public ReceiptParams withProductCode(String productCode) {
        addGet("product_code", productCode);
        return this;
    }

    public ReceiptParams withReceipt(String receipt) {
        if (receipt != null) {
            addPost("receipt", receipt);
            // The receipt is stored both as a POST field and as a custom entry named extra.
            addCustom("extra", receipt);
        }
        return this;
    }

    public ReceiptParams withSignature(String signature) {
        if (signature != null) {
            addPost("signature", signature);
        }
        return this;
    }

    public ReceiptParams withBrief(){
        // Sends brief as the number 1; no other setter changes it.
        addPost("brief", 1);
        return this;
    }
}
