/*
 * Holds the whole shop catalog reply as Gson decodes it: server time, revision numbers,
 * categories, products keyed by string, popularity values, bundles, featured and banner lists,
 * price schedules, hidden products, category types and popups. Each getter returns the decoded map
 * or list itself, so a caller that changes it changes this object. A key missing from the reply
 * leaves its field null, 0 or false.
 */
package app.shop.api;

import app.model.CatalogEntity;
import app.model.content.BannerEntry;
import app.model.content.PromoEntry;
import com.rentania.mpuzzle.android.entities.Product;
import com.rentania.mpuzzle.android.entities.ProductBundle;
import packtype.Category;
import packtype.PriceSchedule;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;

public class ShopCatalogResponse {

    @SerializedName("server_unixtime")
    private long serverUnixTime;

    /**
     * The same server time as text. Only serverUnixTime has a getter.
     */
    @SerializedName("server_time_iso8601")
    private String serverTimeIso8601;

    @SerializedName("webshop_revision")
    private long webshopRevision;

    /**
     * Decoded next to webshopRevision, but only webshopRevision has a getter.
     */
    @SerializedName("popularity_revision")
    private long popularityRevision;

    @SerializedName("categories")
    private List<Category> categories;

    /**
     * A JSON object decoded into a map from its string keys to Product values. hiddenProducts
     * below has the same shape.
     */
    @SerializedName("products")
    private HashMap<String, Product> products;

    /**
     * The values are boxed Floats, so code reading this map must allow for keys that are absent.
     */
    @SerializedName("popularity")
    private HashMap<String, Float> popularity;

    @SerializedName("products_sets")
    private List<ProductBundle> productsSets;

    @SerializedName("featured")
    private List<CatalogEntity> featured;

    @SerializedName("my_collection_featured")
    private List<BannerEntry> myCollectionFeatured;

    @SerializedName("price_schedule")
    private List<PriceSchedule> priceSchedule;

    @SerializedName("hidden_products")
    private HashMap<String, Product> hiddenProducts;

    @SerializedName("category_types")
    private HashMap<String, String> categoryTypes;

    @SerializedName("featured_popups")
    private List<PromoEntry> featuredPopups;

    /**
     * False when featured_top_pack_first is missing from the reply.
     */
    @SerializedName("featured_top_pack_first")
    private boolean featuredTopPackFirst;

    public List<ProductBundle> getProductsSets() {
        return productsSets;
    }

    public List<Category> getCategories() {
        return categories;
    }

    public HashMap<String, String> getCategoryTypes() {
        return categoryTypes;
    }

    public List<CatalogEntity> getFeatured() {
        return featured;
    }

    public List<BannerEntry> getMyCollectionFeatured() {
        return myCollectionFeatured;
    }

    public HashMap<String, Product> getHiddenProducts() {
        return hiddenProducts;
    }

    public HashMap<String, Float> getPopularity() {
        return popularity;
    }

    public List<PriceSchedule> getPriceSchedule() {
        return priceSchedule;
    }

    public HashMap<String, Product> getProducts() {
        return products;
    }

    public long getServerUnixTime() {
        return serverUnixTime;
    }

    public long getWebshopRevision() {
        return webshopRevision;
    }

    public boolean isFeaturedTopPackFirst() {
        return featuredTopPackFirst;
    }
}
