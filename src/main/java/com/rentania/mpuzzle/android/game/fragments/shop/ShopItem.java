/*
 * Holds one row of the shop list: its layout type, display text and a product, an asset product or
 * a catalog source. Download status is kept in two layers. The public downloadState and
 * downloadProgress follow list events. The private downloadFinished and updatePending flags drive
 * isDownloadable, isDownloadAvailable and isUpdateRequired. After construction those flags change
 * only through onListEvent, finishAssetDownload, setProduct and clearUpdatePending.
 */
package com.rentania.mpuzzle.android.game.fragments.shop;

import androidx.annotation.Nullable;

import app.model.CatalogEntity;

import com.rentania.mpuzzle.android.entities.Product;
import com.rentania.mpuzzle.android.game.fragments.shop.list.PackInfo;

public class ShopItem {

    @Nullable
    public String subtitle;
    public ItemType type;
    public String title;
    public String imageName;
    public Product product;
    public AssetProduct assetProduct;
    public DownloadState downloadState = DownloadState.IDLE;
    public int downloadProgress;

    public CatalogEntity productSource;

    public enum ItemType {PACK_TOP_1, PACK_TOP_2, PACK_TOP_3, PRODUCT, BANNER,
        TIME_OFFER, BANNER_FACEBOOK, CATEGORY, UNLIM_SUBSCRIPTION, NO_ADS, PACK_REGULAR,
        PACK_REGULAR_TIMER, ASSET_PRODUCT, COMING_SOON, CATEGORY_IMAGE, TYPE_PURCHASES,
        CATEGORY_TITLE, CATEGORY_EMPTY_TITLE, FEATURED_DIVIDER, EMPTY_CELL, SHOP_TITLE;

        /**
         * Goes through CatalogEntity.Type2; a server type with no case here gives null, so callers
         * must handle a missing layout type.
         */
        public static @Nullable ItemType fromServerType(String type) {
            switch (CatalogEntity.Type2.fromValue(type)) {
                case BANNER:
                    return BANNER;
                case UNLIM_SUBSCRIPTION:
                    return UNLIM_SUBSCRIPTION;
                case CATEGORY:
                    return CATEGORY;
                case PRODUCT:
                    return PRODUCT;
                case FACEBOOK:
                    return BANNER_FACEBOOK;
                case TIME_OFFER:
                    return TIME_OFFER;
                case NO_ADS:
                    return NO_ADS;
            }
            return null;
        }
    }

    private boolean downloadFinished;
    private boolean updatePending;

    public ShopItem(ItemType type) {
        this.type = type;
    }

    public ShopItem(ItemType type, Product product) {
        this.type = type;
        this.product = product;
    }

    /**
     * The source's product reference is read only for PRODUCT items; for other types, product
     * stays null.
     */
    public ShopItem(ItemType type, CatalogEntity source) {
        this.type = type;
        productSource = source;
        if (type == ItemType.PRODUCT) {
            product = source.getProductRef();
        }
    }

    /**
     * Scheduled products get the timer layout, others the regular pack layout.
     */
    public ShopItem(Product product) {
        this.type = product.isOnSchedule() ? ItemType.PACK_REGULAR_TIMER : ItemType.PACK_REGULAR;
        this.product = product;
    }

    public ShopItem(String category) {
        this.type = ItemType.CATEGORY_IMAGE;
        this.imageName = category;
    }

    /**
     * An asset that needs no download counts as finished from the start.
     */
    public ShopItem(AssetProduct product) {
        this.type = ItemType.ASSET_PRODUCT;
        this.assetProduct = product;
        this.downloadFinished = !product.isDownloadRequired();
    }

    public ShopItem(Product product, boolean downloadFinished, boolean updatePending) {
        this(product);
        this.downloadFinished = downloadFinished;
        this.updatePending = updatePending;
    }

    /**
     * True only for a finished download with no pending update; downloadFinished true with
     * updatePending true gives false.
     */
    public boolean isDownloadable() {
        return (product != null || assetProduct != null) && downloadFinished && !updatePending;
    }

    /**
     * With no product, an unfinished asset offers a download. With a product, a finished download
     * offers nothing. A restored or purchased product offers one; otherwise only a subscribed
     * product with no pending update does.
     */
    public boolean isDownloadAvailable() {
        if (product == null) {
            if (assetProduct == null) return false;
            return !downloadFinished;
        } else {
            if (downloadFinished) return false;
            if (!product.isRestored() && !product.isPurchased()) {
                return !updatePending && product.isSubscribed();
            }
            return true;
        }
    }

    public boolean isUpdateRequired() {
        return product != null && product.isSubscribed() && updatePending;
    }

    public void finishAssetDownload() {
        if (assetProduct != null) {
            assetProduct.setDownloadRequired(false);
            downloadFinished = true;
        }
    }

    /**
     * The event's subtitle carries the action and its priority the progress value; unknown actions
     * change nothing. A failure resets to IDLE but leaves downloadFinished as it was.
     */
    public void onListEvent(PackInfo info) {
        switch (info.subtitle) {
            case "com.ximad.mpuzzle.action.DOWNLOAD_UPDATE":
                downloadState = DownloadState.DOWNLOAD;
                downloadProgress = info.priority;
                break;
            case "com.ximad.mpuzzle.action.DOWNLOAD_FINISH":
                downloadState = DownloadState.DOWNLOAD_FINISHED;
                downloadFinished = true;
                break;
            case "com.ximad.mpuzzle.action.FAIL_DOWNLOAD":
                downloadState = DownloadState.IDLE;
                break;
        }
    }

    /**
     * A new product drops any pending update, and an already finished download shows as
     * DOWNLOAD_FINISHED.
     */
    public void setProduct(Product product) {
        this.product = product;
        updatePending = false;
        if (this.downloadFinished)
            downloadState = DownloadState.DOWNLOAD_FINISHED;
    }

    /**
     * Clears the flag only for a subscribed product, because isUpdateRequired also needs a
     * product.
     */
    public void clearUpdatePending() {
        if (isUpdateRequired())
            this.updatePending = false;
    }
}
