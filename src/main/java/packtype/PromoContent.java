/*
 * Content for a promo screen: a package id, a bundle id and an ordered list of slides, each with
 * title, text, image URL, action URL and a highlight flag.
 */
package packtype;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PromoContent implements Serializable {

    public static class PromoSlide implements Serializable {
        public String title;
        public String text;
        public String imageUrl;
        public String actionUrl;
        public boolean highlighted;

        /**
         * Shorter form that leaves the slide not highlighted.
         */
        public PromoSlide(String title, String text, String imageUrl, String actionUrl) {
            this(title, text, imageUrl, actionUrl, false);
        }

        public PromoSlide(String title, String text, String imageUrl, String actionUrl, boolean highlighted) {
            this.title = title;
            this.text = text;
            this.imageUrl = imageUrl;
            this.actionUrl = actionUrl;
            this.highlighted = highlighted;
        }
    }

    private List<PromoSlide> mSlides;
    private String mPackageId;
    private String mBundleId;

    public PromoContent(String packageId, String bundleId){
        mPackageId = packageId;
        mBundleId = bundleId;
        mSlides = new ArrayList<>();
    }

    public String getBundleId() {
        return mBundleId;
    }

    public String getPackageId() {
        return mPackageId;
    }

    /**
     * Returns the live list, not a copy, so callers add slides through it; it starts empty and is
     * never null.
     */
    public List<PromoSlide> getSlides() {
        return mSlides;
    }
}
