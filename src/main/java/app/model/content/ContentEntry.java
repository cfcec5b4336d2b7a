/*
 * Abstract base for Gson-parsed content items that holds the shared category, products_set and
 * product references. Subclasses supply the type and store the sort, category, product and
 * content-hash keys through the abstract setters.
 */
package app.model.content;

import app.model.CodeEntry;
import app.model.IdHolder;
import app.model.StringCodeEntry;

public abstract class ContentEntry {
    @com.google.gson.annotations.SerializedName("category")
    public IdHolder category;

    @com.google.gson.annotations.SerializedName("products_set")
    public StringCodeEntry productsSet;

    @com.google.gson.annotations.SerializedName("product")
    public CodeEntry product;

    public abstract void setSortKey(Long sortKey);
    public abstract void setCategoryKey(Long categoryKey);
    public abstract void setContentHash(String contentHash);
    public abstract void setProductKey(Long productKey);

    public abstract String getType();

    public IdHolder getCategory() { return category; }
    public CodeEntry getProduct() { return product; }
    public StringCodeEntry getProductsSet() { return productsSet; }
}
