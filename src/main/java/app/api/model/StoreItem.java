/*
 * Read-only product entry that Gson fills by the serialized names; it has no setters.
 */
package app.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * One product of the shop's brief product list (products_brief_info), with the keys of the shop's
 * product JSON.
 */
public class StoreItem {

    @SerializedName("code")
    private String code;
    /**
     * The JSON key real_category_id lands in categoryId, which stays 0 when absent.
     */
    @SerializedName("real_category_id")
    private long categoryId;
    /**
     * Null when absent; Gson must be able to parse the server's date form into a Date.
     */
    @SerializedName("added_time")
    private Date addedTime;
    @SerializedName("name")
    private String name;
    @SerializedName("icon_big_url")
    private String iconBigUrl;
    /**
     * Kept apart from name; both are plain strings and are null when absent.
     */
    @SerializedName("original_name")
    private String originalName;
    @SerializedName("type")
    private String type;

    public String getCode() {
        return code;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public Date getAddedTime() {
        return addedTime;
    }

    public String getName() {
        return name;
    }

    public String getIconBigUrl() {
        return iconBigUrl;
    }

    public String getOriginalName() {
        return originalName;
    }

    public String getType() {
        return type;
    }
}
