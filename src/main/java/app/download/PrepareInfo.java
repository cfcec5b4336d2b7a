/*
 * An immutable request holder: every value is fixed by the constructor and read back through
 * getters, and two pairs of getters return the same field. getItemId mirrors getProductId and
 * getSku mirrors getPackageName, so a change to one field changes both readings. accountId,
 * accountToken and packageName may be null, while productId and downloadTag carry no such mark.
 */
package app.download;

import androidx.annotation.Nullable;

import com.rentania.mpuzzle.android.billing.PurchaseType;

/**
 * A pack purchase or download request as DownloadRunnable builds it: the product, the tag the
 * download runs under, the premium account to use (null to take the session's), how the pack is
 * obtained, and the package name or billing sku.
 */
public class PrepareInfo {

    private final String productId;
    private final String downloadTag;
    @Nullable
    private final String accountId;
    @Nullable
    private final String accountToken;
    private final PurchaseType purchaseType;
    @Nullable
    private final String packageName;

    public PrepareInfo(String productId, String downloadTag, @Nullable String accountId,
                       @Nullable String accountToken, PurchaseType purchaseType, @Nullable String packageName) {
        this.productId = productId;
        this.downloadTag = downloadTag;
        // A null here is stored as is; nothing in this class fills in a default account.
        this.accountId = accountId;
        this.accountToken = accountToken;
        this.purchaseType = purchaseType;
        this.packageName = packageName;
    }

    public String getProductId() {
        return productId;
    }

    /** The product the request is for. */
    public String getItemId() {
        return productId;
    }

    public String getDownloadTag() {
        return downloadTag;
    }

    @Nullable
    public String getAccountId() {
        return accountId;
    }

    @Nullable
    public String getAccountToken() {
        return accountToken;
    }

    public PurchaseType getPurchaseType() {
        return purchaseType;
    }

    public boolean isSubscription() {
        // Compares by identity with SUBSCRIBE, so any other purchase type, or a null one, gives
        // false.
        return purchaseType == PurchaseType.SUBSCRIBE;
    }

    @Nullable
    public String getPackageName() {
        return packageName;
    }

    /** The billing sku, which callers pass in the package name's place. */
    @Nullable
    public String getSku() {
        return packageName;
    }
}
