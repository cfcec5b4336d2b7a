/*
 * Holds one promo item that Gson parses: the banner-style fields plus text, title and button_text,
 * with local keys for sort order, category, product and a content hash. Only the Product is
 * resolved from the database, through getProductRef. That method loads it lazily through a
 * greenDAO session bound by attach and caches it until productKey changes, while categoryKey stays
 * a plain value.
 */
package app.model.content;

import androidx.annotation.Nullable;

import com.rentania.mpuzzle.android.entities.Product;

import org.greenrobot.greendao.DaoException;

import packtype.DaoSession;

public class PromoEntry extends ContentEntry {

    @com.google.gson.annotations.SerializedName("created_at")
    public String createdAt;
    @com.google.gson.annotations.SerializedName("id")
    public String id;
    @com.google.gson.annotations.SerializedName("image_url")
    public String imageUrl;
    @com.google.gson.annotations.SerializedName("link")
    public String link;
    @com.google.gson.annotations.SerializedName("type")
    public String type;
    /**
     * This is a primitive int, so it stays 0 when it is never set.
     */
    @com.google.gson.annotations.SerializedName("weight")
    public int weight;

    @com.google.gson.annotations.SerializedName("text")
    public String text;
    @com.google.gson.annotations.SerializedName("title")
    public String title;
    @com.google.gson.annotations.SerializedName("button_text")
    public String buttonText;

    /**
     * These four fields have no SerializedName, so Gson matches them by field name; they are
     * filled through the ContentEntry setters.
     */
    public Long categoryKey;
    @Nullable
    public Long productKey;
    public Long sortKey;
    public String contentHash;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** To-one relationship, resolved on first access. */
    private Product productRef;
    /**
     * Key that productRef was loaded for; it is transient, so Gson neither writes nor reads it.
     */
    private transient Long productRefKey;

    public void setLink(String link) {
        this.link = link;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public void setSortKey(Long sortKey) {
        this.sortKey = sortKey;
    }

    @Override
    public void setCategoryKey(Long categoryKey) {
        this.categoryKey = categoryKey;
    }
    @Override
    public void setContentHash(String contentHash) {
        this.contentHash = contentHash;
    }

    @Override
    public void setProductKey(Long productKey) {
        this.productKey = productKey;
    }

    /** Binds this entity to a DAO session. */
    public void attach(DaoSession daoSession) {
        // A null session leaves the entity detached, so a later getProductRef call that misses its
        // cache throws DaoException.
        this.daoSession = daoSession;
        if(daoSession != null) {
            daoSession.getPromoEntryDao();
        }
    }

    public Long getSortKey() {
        return sortKey;
    }


    public String getButtonText() {
        return buttonText;
    }

    public Long getCategoryKey() {
        return categoryKey;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLink() {
        return link;
    }

    public String getContentHash() {
        return contentHash;
    }

    public Long getProductKey() {
        return productKey;
    }

    public Product getProductRef()
    {
        Long key = productKey;
        // Reload only when nothing is cached or productKey has changed. With key 3, the first call
        // loads and records 3, repeat calls return the cached Product, and setProductKey(9) forces
        // a new load. A null productKey never matches the cache, so every call goes to the DAO.
        if ((productRefKey == null) || (!productRefKey.equals(key))) {
            if(daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }

            Product productRefNew = daoSession.getProductDao().load(key);
            // The Product and its key are written together under this object's lock, so they are
            // assigned as a pair.
            synchronized(this) {
                productRef = productRefNew;
                productRefKey = key;
            }
        }

        return productRef;
    }
    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public int getWeight() {
        return weight;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
