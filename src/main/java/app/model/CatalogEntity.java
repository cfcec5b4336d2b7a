/*
 * Holds one catalog entry read through Gson, and its ContentEntry setters write into its own
 * fields. setSortKey fills entityId, which getCategory2 uses as the ProductBundle key, and
 * setProductKey fills parentId, which getProductRef uses as the Product key. Each lazy getter
 * needs a session from attachDao whenever it has to load, and it throws DaoException if none is
 * set. Type2 maps the raw type string to constants.
 */
package app.model;

import androidx.annotation.Nullable;

import com.rentania.mpuzzle.android.entities.Product;
import com.rentania.mpuzzle.android.entities.ProductBundle;

import org.greenrobot.greendao.DaoException;

import packtype.DaoSession;

import app.model.content.ContentEntry;

/**
 * Catalog entry parsed from JSON by the @SerializedName field names, with lazy DAO lookups for its bundle and
 * product.
 */
public class CatalogEntity extends ContentEntry {
  @Override
  public String getType() {
    return type;
  }

  @Override
  public void setSortKey(Long sortKey) {
    this.entityId = sortKey;
  }

  @Override
  public void setCategoryKey(Long categoryKey) {
    // Stored in sortOrder, which getParentId returns.
    this.sortOrder = categoryKey;
  }

  @Override
  public void setContentHash(String contentHash) {
    // Stored in label, which getLabel returns.
    this.label = contentHash;
  }

  @Override
  public void setProductKey(@Nullable Long productKey) {
    // Stored in parentId, the key for getProductRef and the value getSortOrder returns.
    this.parentId = productKey;
  }

  public enum Type2 {
    BANNER("banner"),
    CATEGORY("category"),
    PRODUCT_SET("products_set"),
    PRODUCT("product"),
    FACEBOOK("fb_like"),
    TIME_OFFER("limited_time_offer"),
    UNLIM_SUBSCRIPTION("unlim_subscription"),
    NO_ADS("no_ads"),
    OTHER("other"),
    /**
     * The empty value is also the fallback that fromValue returns for unmatched input.
     */
    UNKNOWN("");

    private String mName;

    Type2(String name) {
      mName = name;
    }

    /**
     * Linear scan over all constants: "product" gives PRODUCT, and a null or unlisted string gives
     * UNKNOWN.
     */
    public static Type2 fromValue(String value) {
      Type2[] all = values();
      for (Type2 type : all) {
        if (type.getValue().equals(value)) {
          return type;
        }
      }
      return UNKNOWN;
    }

    public String getValue() {
      return mName;
    }
  }

  private transient DaoSession daoSession;
  /**
   * Transient, so Gson skips them; each holds the key of the last load, and null means nothing has
   * been loaded yet.
   */
  private transient Long productCache, categoryCache;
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
  public Long entityId;

  public Long getEntityId() {
    return entityId;
  }

  private ProductBundle categoryRef;
  @com.google.gson.annotations.SerializedName("weight")
  public int weight;
  public Long sortOrder;

  // Reloads the bundle only when its key changed since the last load.
  public ProductBundle getCategory2() {
    Long key = this.entityId;
    Long cachedKey = this.categoryCache;
    // Loads on the first call or when the key changed: a cached 5 with an entityId of 7 reloads,
    // and a cached 7 returns the stored bundle.
    if (cachedKey == null || !cachedKey.equals(key)) {
      DaoSession session = this.daoSession;
      if (session != null) {
        ProductBundle load = session.getProductBundleDao().load(key);
        // The reference and its cache key are written together under the lock, so the pair always
        // matches.
        synchronized (this) {
          this.categoryRef = load;
          this.categoryCache = key;
        }
      } else {
        throw new DaoException("Entity is detached from DAO context");
      }
    }
    return this.categoryRef;
  }

  public Long getParentId() {
    return this.sortOrder;
  }

  public String getCreatedAt() {
    return this.createdAt;
  }

  public String getId() {
    return this.id;
  }

  public String getImageUrl() {
    return this.imageUrl;
  }

  public String getLink() {
    return this.link;
  }

  public String label;

  public String getLabel() {
    return this.label;
  }

  @Nullable
  public Long getSortOrder() {
    // Returns parentId, the value set through setProductKey.
    return this.parentId;
  }

  @Nullable
  public Long parentId;
  private Product product2;

  // Reloads the product only when its key changed since the last load.
  public Product getProductRef() {
    Long key = this.parentId;
    Long cachedKey = this.productCache;
    if (cachedKey == null || !cachedKey.equals(key)) {
      DaoSession session = this.daoSession;
      if (session != null) {
        Product load = session.getProductDao().load(key);
        synchronized (this) {
          this.product2 = load;
          this.productCache = key;
        }
      } else {
        throw new DaoException("Entity is detached from DAO context");
      }
    }
    return this.product2;
  }

  public int getWeight() {
    return this.weight;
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

  public void setLink(String link) {
    this.link = link;
  }

  public void setType(String type) {
    this.type = type;
  }

  public void setWeight(int weight) {
    this.weight = weight;
  }

  /**
   * Passing null detaches the entry, and later loads then throw DaoException.
   */
  public void attachDao(DaoSession daoSession) {
    this.daoSession = daoSession;
    if (daoSession != null) {
      daoSession.getCatalogEntityDao();
    }
  }
}
