/*
 * Seeds each request's GET fields with the build's market, version code and version suffix, and
 * lets a lang field be chained on.
 */
package app.request.params;

import app.util.bundle.BundleParams;
import com.rentania.mpuzzle.android.constansts.AppBuildInfo;

public class BaseRequestParams extends BundleParams {

    public BaseRequestParams() {
        addGet("device", AppBuildInfo.market);
        addGet("app_version", String.valueOf(AppBuildInfo.versionCode));
        addGet("device_type", AppBuildInfo.versionSuffix);
    }

    /**
     * Returns this so further builder calls can be chained.
     */
    public BaseRequestParams withLanguage(String language) {
        addGet("lang", language);
        return this;
    }
}
