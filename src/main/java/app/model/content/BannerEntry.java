/*
 * Holds one banner item that Gson parses from JSON fields such as image_url, link and weight. It
 * adds local keys for sort order, category, product and a content hash. The Category and Product
 * it points to are loaded lazily through a greenDAO session bound by attach. Each loaded object is
 * cached until its matching key changes.
 */
package app.model.content;

import androidx.annotation.Nullable;

import com.rentania.mpuzzle.android.entities.Product;

import org.greenrobot.greendao.DaoException;

import packtype.Category;
import packtype.DaoSession;

public class BannerEntry extends ContentEntry {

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
    private Category categoryRef;
    /**
     * Key that categoryRef was loaded for; it is transient, so Gson skips it along with the
     * session.
     */
    private transient Long categoryRefKey;

    /** To-one relationship, resolved on first access. */
    private Product productRef;
    private transient Long productRefKey;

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
        // A null session is stored as given and leaves the entity detached, so a later reference
        // lookup that misses its cache throws DaoException.
        this.daoSession = daoSession;
        if(daoSession != null) {
            daoSession.getBannerEntryDao();
        }
    }

    public Long getSortKey() {
        return sortKey;
    }

    public Long getCategoryKey() {
        return categoryKey;
    }

    public Category getCategoryRef()
    {
        Long key = categoryKey;
        // Reload only when nothing is cached or categoryKey has changed. For example, a first call
        // with key 5 loads and records 5, a repeat with 5 returns the cached Category, and after
        // setCategoryKey(7) the next call loads again. A null categoryKey never matches the cache,
        // so every call goes to the DAO.
        if ((categoryRefKey == null) || (!categoryRefKey.equals(key))) {
            if(daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }

            Category categoryRefNew = daoSession.getCategoryDao().load(key);
            // The object and its key are written together under this object's lock, so they are
            // assigned as a pair.
            synchronized(this) {
                categoryRef = categoryRefNew;
                categoryRefKey = key;
            }
        }

        return categoryRef;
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
        // Uses the same caching as getCategoryRef, keyed on productKey; a null productKey, which
        // the field allows, misses the cache on every call.
        if ((productRefKey == null) || (!productRefKey.equals(key))) {
            if(daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }

            Product productRefNew = daoSession.getProductDao().load(key);
            synchronized(this) {
                productRef = productRefNew;
                productRefKey = key;
            }
        }

        return productRef;
    }
    public int getWeight() {
        return weight;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
    public void setType(String type) {
        this.type = type;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }
}
