/*
 * Builds the POST fields of an API call on top of BundleParams: setData and setToken store and
 * post their values, and addDefaultParams adds an MD5 signature over data and token, plus fixed
 * platform, app, version and API fields. Subclasses change the signature by overriding computeMd5
 * and getSecretVersion.
 */
package app.request;

import com.rentania.mpuzzle.android.constansts.AppBuildInfo;
import com.rentania.utils.HashUtils;

import app.util.bundle.BundleParams;

public class ApiRequest extends BundleParams {
    protected String token = "";
    protected String data = "";

    public ApiRequest() {
    }

    public ApiRequest setData(String data) {
        this.data = data;
        addPost("data", data);
        return this;
    }

    public ApiRequest setToken(String token) {
        this.token = token;
        addPost("token", token);
        return this;
    }

    /**
     * Call this after setData and setToken, because the md5 is computed from the fields as they
     * are now; a setter called later leaves the posted md5 stale.
     */
    public ApiRequest addDefaultParams() {
        addPost("md5", computeMd5());
        addPost("platform", "android");
        addPost("app", "puzzles");
        addPost("ver", String.valueOf(AppBuildInfo.versionCode));
        addPost("api", "1.0");
        addPost("secret_ver", getSecretVersion());
        return this;
    }

    public String computeMd5() {
        String md5 = HashUtils.md5(data + token + "API_SALT_PLACEHOLDER");
        return md5;
    }

    public String getSecretVersion() {
        return "mp_ver1";
    }
}
