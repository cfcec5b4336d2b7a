/*
 * Gson-mapped description of a notification product set: code, id, icons, product count, discount
 * percent and a disappear time, exposed through plain getters and setters.
 */
package packtype;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings({ "FieldCanBeLocal", "UnusedDeclaration" })
public class NotificationProductsSet {
    @SerializedName("code")
    private String code;

    // Kept as the raw JSON string; nothing here parses it into a time.
    @SerializedName("disappear_time")
    private String disappearTime;

    // Stored as an int; Gson leaves it 0 when the key is missing.
    @SerializedName("discount_percent")
    private int discountPercent;

    @SerializedName("icon_url")
    private String iconUrl;

    // A string id, unlike the long ids of Category and Picture.
    @SerializedName("id")
    private String id;

    // Count as read from JSON; it is not checked against any list here.
    @SerializedName("products_count")
    private int productsCount;

    @SerializedName("small_icon_url")
    private String smallIconUrl;

    public String getCode() {
        return code;
    }

    public String getDisappearTime() {
        return disappearTime;
    }

    public int getDiscountPercent() {
        return discountPercent;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getId() {
        return id;
    }

    public int getProductsCount() {
        return productsCount;
    }

    public String getSmallIconUrl() {
        return smallIconUrl;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDisappearTime(String disappearTime) {
        this.disappearTime = disappearTime;
    }

    public void setDiscountPercent(int discountPercent) {
        this.discountPercent = discountPercent;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setProductsCount(int productsCount) {
        this.productsCount = productsCount;
    }

    public void setSmallIconUrl(String smallIconUrl) {
        this.smallIconUrl = smallIconUrl;
    }
}
