/*
 * Request parameters holding a single GDPR status string, added once in the constructor under a
 * private key.
 */
package social.params;

import app.request.params.BaseRequestParams;

public class GdprStatusParams extends BaseRequestParams {
    private static String gdprStatusKey = "gdpr_status";

    public GdprStatusParams(String gdprStatus) {
        addCustom(gdprStatusKey, gdprStatus);
    }
}
