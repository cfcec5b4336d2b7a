/*
 * Serializable value object for one pack download. Product metadata is fixed at construction;
 * progress, pack type, product and collect event name are set later. The purpose-named accessors
 * at the end read and write the same fields as the plain getters. Because no field is duplicated,
 * the two sets of names can never disagree.
 */
package app.download;

import androidx.annotation.Nullable;

import com.rentania.mpuzzle.android.entities.Product;
import com.rentania.mpuzzle.android.market.downloader.PackType;

import java.io.Serializable;

public class DownloadItem implements Serializable {

    // Product data
    private Product mProduct = null;
    /**
     * The key used in DownloadQueue lookups, in pending storage and in every broadcast.
     */
    private String mItemId = null;

    private String mName;
    private String mUrl;
    private String mVersion;
    private String mServerAnswer;
    private String mCollectEventName;

    // Download data
    private String mDirectory = null;
    /**
     * The last reported percentage; PackDownloadTask stores at least 1 here once any progress
     * arrives.
     */
    private int mProgress = 0;
    private PackType mType;
    private String mMethod;

    public DownloadItem(String name, String itemId, String url, String version, String serverAnswer, String directory, String method) {
        mName = name;
        mUrl = url;
        mVersion = version;
        mServerAnswer = serverAnswer;
        mDirectory = directory;
        mItemId = itemId;
        mMethod = method;
        // Every item starts as REGULAR; setType or setPackType can change it before download. Only
        // REGULAR items are written to pending storage by PackDownloadTask.
        mType = PackType.REGULAR;
    }

    /**
     * Null until setCollectEventName or setPayload is called.
     */
    @Nullable
    public String getCollectEventName() {
        return mCollectEventName;
    }

    public String getDirectory() {
        return mDirectory;
    }

    public String getItemId() {
        return mItemId;
    }

    public String getMethod() {
        return mMethod;
    }

    public String getName() {
        return mName;
    }

    public Product getProduct() {
        return mProduct;
    }

    public int getProgress() {
        return mProgress;
    }

    public String getServerAnswer() {
        return mServerAnswer;
    }

    public String getUrl() {
        return mUrl;
    }

    public String getVersion() {
        return mVersion;
    }

    public PackType getType() {
        return mType;
    }

    public void setCollectEventName(String collectEventName) {
        mCollectEventName = collectEventName;
    }

    public void setProduct(Product product) {
        mProduct = product;
    }

    public void setProgress(int progress) {
        mProgress = progress;
    }

    public void setType(PackType type) {
        mType = type;
    }

    // The same fields under the names the purchase and download code uses.

    /** The pack's product code. */
    public String getCode() {
        return getItemId();
    }

    /** The server's answer to the verification: "ok" or an error code. */
    public String getStatus() {
        return getServerAnswer();
    }

    /** How the pack was obtained, as PurchaseType's text. */
    public String getPurchaseType() {
        return getMethod();
    }

    public String getFilePath() {
        return getDirectory();
    }

    public PackType getPackType() {
        return getType();
    }

    public void setPackType(PackType type) {
        setType(type);
    }

    /** The purchase payload: the collect event the purchase was made for. */
    public void setPayload(String payload) {
        setCollectEventName(payload);
    }
}
