/*
 * Request parameters for sharing a post: the title, share settings and image path are all added in
 * the constructor under their public keys. This class adds no setters of its own.
 */
package social.params;

import app.request.params.BaseRequestParams;

import com.rentania.mpuzzle.android.social.objects.SoShareSettings;

public class SharePostParams extends BaseRequestParams {
    public static String titleKey = "title";
    public static String shareKey = "share";
    public static String imagePathKey = "image_path";

    public SharePostParams(String title, SoShareSettings shareSettings, String imagePath) {
        addCustom(titleKey, title);
        addCustom(shareKey, shareSettings);
        addCustom(imagePathKey, imagePath);
    }
}
