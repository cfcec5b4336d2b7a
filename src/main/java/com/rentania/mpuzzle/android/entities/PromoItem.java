/*
 * Holds one promotional message read from JSON through Gson's SerializedName mappings, plus
 * visible, highlighted and extra values kept as strings. The nested PromoType enum pairs each kind
 * with a numeric id and a wire code, and its toString returns that code, so typeCode strings and
 * enum constants are compared through it. getPromoType works out a kind from typeCode and link on
 * first use and caches it in promoType, and setPromoType can replace that cache. The Boolean
 * setters and getters convert to and from the string flags, whose stored forms are "true" and
 * "false".
 */
package com.rentania.mpuzzle.android.entities;

import com.google.gson.annotations.SerializedName;

public class PromoItem {

    @SerializedName("id")
    private String id = "";
    @SerializedName("type")
    private String typeCode = "";
    @SerializedName("end_date")
    private String endDate = "";
    @SerializedName("created_at")
    private String createdAt = "";
    @SerializedName("text")
    private String text = "";
    @SerializedName("product_code")
    private String productCode = "0";
    @SerializedName("products_set_id")
    private String productsSetId;
    @SerializedName("preview_url")
    private String previewUrl = "";
    @SerializedName("image_url")
    private String imageUrl;
    @SerializedName("link")
    private String link = "";
    @SerializedName("title")
    private String title;
    @SerializedName("button_text")
    private String buttonText;

    /**
     * getVisible and getHighlighted parse these flags with Boolean.valueOf, so only a
     * case-insensitive "true" reads as true, and null or any other text reads as false.
     */
    private String visibleFlag = "false";
    private String highlightedFlag = "false";
    private String extra = "";

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    private PromoType promoType;

    public void setPromoType(PromoType promoType) {
        this.promoType = promoType;
    }

    public void setPreviewUrl(String previewUrl) {
        this.previewUrl = previewUrl;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setProductsSetId(String packagesSetId) {
        this.productsSetId = packagesSetId;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public PromoType getPromoType() {
        // The kind is resolved only once, so changing typeCode or link after the first call does
        // not change the result unless setPromoType replaces it.
        if (promoType == null)
            promoType = resolvePromoType();
        return promoType;
    }

    // A text promo with a non-empty link is treated as a link promo
    private PromoType resolvePromoType(){
        // For example, typeCode "text" with a non-empty link gives URL, typeCode "text" with link
        // "" falls through to fromType and gives TEXT, and typeCode "discount" gives DISCOUNT
        // whatever the link is.
        if (typeCode.equals(PromoType.TEXT.toString()))
            if (link != null && link.length() > 0)
                return PromoType.URL;
        return PromoType.fromType(typeCode);
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setHighlighted(Boolean highlighted) {
        // A null argument throws NullPointerException from toString.
        highlightedFlag = highlighted.toString();
    }

    public void setHighlightedFlag(String highlighted) {
        highlightedFlag = highlighted;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getExtra() {
        return extra;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getVisibleFlag() {
        return visibleFlag;
    }

    public Boolean getVisible() {
        return Boolean.valueOf(visibleFlag);
    }

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getProductsSetId() {
        return productsSetId;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

    public Boolean getHighlighted() {
        return Boolean.valueOf(highlightedFlag);
    }

    public String getHighlightedFlag() {
        return highlightedFlag;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setVisibleFlag(String visible) {
        this.visibleFlag = visible;
    }

    public void setVisible(Boolean visible) {
        this.visibleFlag = visible.toString();
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * The ids skip 4 and 5. fromId and fromType return UNKNOWN rather than null for any value that
     * matches nothing.
     */
    public enum PromoType {
        UNKNOWN(-1, "unknown"),
        TEXT(0, "text"),
        DISCOUNT(1, "discount"),
        PACK(2, "product"),
        URL(3, "link"),
        SO_BEST_WEEK(6, "bestWeek"),
        SO_LIKE_WAS_ADDED(7, "puzzle_like"),
        SO_COMMENT_WAS_ADDED(8, "comment"),
        SO_FRIEND_SHARE_PUZZLE(9, "puzzle_share_friends"),
        SO_YOUR_PUZZLE_BECAME_WORLD_BEST(10, "wls_approve"),
        SO_YOUR_FRIEND_JOINED_APP(11, "friend_joined"),
        SO_FRIEND_ASK_OR_SEND(12, "friend_ask"),
        SO_LOGIN_FB(13, "loginFb");

        private final int mId;
        private final String mType;

        PromoType(int id, String type) {
            mId = id;
            mType = type;
        }

        /**
         * Scans values() in order, so fromId(4) matches nothing and returns UNKNOWN.
         */
        public static PromoType fromId(int id) {
            for (PromoType promoType : PromoType.values()) {
                if (promoType.mId == id) {
                    return promoType;
                }
            }
            return UNKNOWN;
        }

        public int getId() {
            return mId;
        }

        public static PromoType fromType(String type) {
            for (PromoType promoType : PromoType.values()) {
                // The comparison starts from the constant's code, so a null type yields UNKNOWN
                // rather than an exception. The match is case-sensitive, so "Text" also gives
                // UNKNOWN.
                if (promoType.mType.equals(type)) {
                    return promoType;
                }
            }
            return UNKNOWN;
        }

        @Override
        public String toString() {
            // Returns the wire code instead of the constant name, so PACK prints as "product" and
            // URL as "link". resolvePromoType depends on TEXT printing as "text".
            return mType;
        }

    }
}
