// Stand-in for the JD ad network SDK (com.jd.ad.sdk, "JadYun"; not served by any registry): no network
// requests; it serves a plain placeholder ad and reports load, render, exposure, click and close to the caller.
package com.jd.ad.sdk.model;

public class JadNativeSlot {
    private final String placementId;
    private final float imageWidth;
    private final float imageHeight;
    private final boolean supportDeepLink;

    private JadNativeSlot(Builder b) {
        placementId = b.placementId;
        imageWidth = b.imageWidth;
        imageHeight = b.imageHeight;
        supportDeepLink = b.supportDeepLink;
    }

    public String getPlacementId() {
        return placementId;
    }

    public float getImageWidth() {
        return imageWidth;
    }

    public float getImageHeight() {
        return imageHeight;
    }

    public boolean isSupportDeepLink() {
        return supportDeepLink;
    }

    public static class Builder {
        private String placementId;
        private float imageWidth;
        private float imageHeight;
        private boolean supportDeepLink;

        public Builder setPlacementId(String placementId) {
            this.placementId = placementId;
            return this;
        }

        public Builder setImageSize(float width, float height) {
            this.imageWidth = width;
            this.imageHeight = height;
            return this;
        }

        public Builder setSupportDeepLink(boolean supportDeepLink) {
            this.supportDeepLink = supportDeepLink;
            return this;
        }

        public JadNativeSlot build() {
            return new JadNativeSlot(this);
        }
    }
}
