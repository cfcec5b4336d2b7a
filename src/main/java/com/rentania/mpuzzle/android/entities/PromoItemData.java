/*
 * Mirrors PromoItem field for field, keeps every flag as a string and converts in both directions.
 * fromPromoItem fills a new instance through its setters. On the way it normalizes the visible and
 * highlighted flags through PromoItem's Boolean getters, and it fills an empty typeCode from the
 * resolved PromoType. toPromoItem copies the stored strings back directly, which leaves PromoItem
 * to work out its kind later from typeCode and link.
 */
package com.rentania.mpuzzle.android.entities;

public class PromoItemData {
    private String id;
    private String typeCode;
    private String endDate;
    private String createdAt;
    private String text;
    private String title;

    private String productCode = "0";
    private String productsSetId;
    private String previewUrl;
    private String imageUrl;
    private String link;
    private String buttonText;

    private String visible = "false";
    private String highlighted = "false";
    private String extra;

    /**
     * Sets "" on the same fields that PromoItem also starts at "", and productCode stays "0".
     * title, productsSetId, imageUrl and buttonText stay null.
     */
    public PromoItemData() {
        id = "";
        typeCode = "";
        endDate = "";
        createdAt = "";
        text = "";
        previewUrl = "";
        link = "";
        extra = "";
    }

    public static PromoItemData fromPromoItem(PromoItem promoItem) {
        PromoItemData data = new PromoItemData();
        data.setId(promoItem.getId());
        // An item with typeCode "" and no PromoType set resolves to UNKNOWN, so the copy stores
        // "unknown". A kind set through setPromoType is written as its code instead, so URL is
        // stored as "link".
        if (!promoItem.getTypeCode().isEmpty())
            data.setTypeCode(promoItem.getTypeCode());
        else
            data.setTypeCode(promoItem.getPromoType().toString());

        data.setEndDate(promoItem.getEndDate());
        data.setCreatedAt(promoItem.getCreatedAt());
        data.setText(promoItem.getText());
        data.setProductCode(promoItem.getProductCode());
        data.setPreviewUrl(promoItem.getPreviewUrl());
        data.setLink(promoItem.getLink());
        data.setTitle(promoItem.getTitle());
        data.setButtonText(promoItem.getButtonText());
        data.setImageUrl(promoItem.getImageUrl());
        // Going through Boolean rewrites the flag: a PromoItem value of "TRUE" is stored here as
        // "true", and "yes" or null becomes "false".
        data.setVisible(promoItem.getVisible());
        data.setHighlighted(promoItem.getHighlighted());
        data.setExtra(promoItem.getExtra());
        return data;
    }

    public PromoItem toPromoItem() {
        // No PromoType is handed over, so the new item's getPromoType recomputes it from typeCode
        // and link. A kind stored earlier as "link" maps back to URL through fromType.
        PromoItem promoItem = new PromoItem();
        promoItem.setId(getId());
        promoItem.setTypeCode(getTypeCode());
        promoItem.setEndDate(getEndDate());
        promoItem.setCreatedAt(getCreatedAt());
        promoItem.setText(getText());
        promoItem.setProductCode(getProductCode());
        promoItem.setPreviewUrl(getPreviewUrl());
        promoItem.setLink(getLink());
        promoItem.setTitle(getTitle());
        promoItem.setButtonText(getButtonText());
        promoItem.setImageUrl(getImageUrl());
        // The flags pass through unchanged as strings, so no Boolean parsing happens in this
        // direction.
        promoItem.setVisibleFlag(getVisible());
        promoItem.setHighlightedFlag(getHighlightedFlag());
        promoItem.setExtra(getExtra());
        return promoItem;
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

    public String getVisible() {
        return visible;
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

    public String getHighlightedFlag() {
        return highlighted;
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
        this.visible = visible;
    }

    /**
     * A null argument throws NullPointerException, while setVisibleFlag stores its text unchanged.
     */
    public void setVisible(Boolean visible) {
        this.visible = visible.toString();
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setPreviewUrl(String previewUrl) {
        this.previewUrl = previewUrl;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setProductsSetId(String productsSetId) {
        this.productsSetId = productsSetId;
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

    public void setLink(String link) {
        this.link = link;
    }

    public void setHighlighted(Boolean highlighted) {
        this.highlighted = highlighted.toString();
    }

    /**
     * Stores the text as given, whereas setHighlighted stores only "true" or "false".
     */
    public void setHighlightedText(String highlighted) {
        this.highlighted = highlighted;
    }
}
