/*
 * Holds image request parameters with one GET field, type. Pack id, image id and an optional
 * numeric extra go into custom entries. Because the class extends BundleParams directly, it lacks
 * the device and version fields.
 */
package app.request.params;

import app.util.bundle.BundleParams;

public class ImageRequestParams extends BundleParams {

    public ImageRequestParams(String type, String packId, String imageId) {
        addGet("type", type);
        addCustom("packId", packId);
        addCustom("imageId", imageId);
    }

    public ImageRequestParams(String type, String packId, String imageId, long extra) {
        this(type, packId, imageId);
        addCustom("extra", String.valueOf(extra));
    }
}
