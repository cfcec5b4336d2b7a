/*
 * Holds one store purchase as final values with getters only. BaseBillingSystemImpl builds it in
 * toPurchase and caches it by sku. It uses accountToken to consume, acknowledge or remove it, and
 * hands the object to the purchase observable and the restore paths.
 */
package com.rentania.mpuzzle.android.billing;

/**
 * A store purchase as the app keeps it: the product's SKU, the store order id (sent to the server
 * as the account id) and the purchase token (sent as the account token).
 */
public class Purchase {

    private final String sku;
    private final String accountId;
    private final String accountToken;
    private final long purchaseTime;

    public Purchase(String sku, String accountId, String accountToken, long purchaseTime) {
        this.sku = sku;
        this.accountId = accountId;
        this.accountToken = accountToken;
        this.purchaseTime = purchaseTime;
    }

    public String getSku() {
        return sku;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getAccountToken() {
        return accountToken;
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }
}
