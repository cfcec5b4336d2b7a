/*
 * An ApiRequest variant that signs with its own fixed suffix and reports pss-1.0 as its secret
 * version.
 */
package app.request;

import com.rentania.utils.HashUtils;

public class PssApiRequest extends ApiRequest {

    @Override
    public String computeMd5() {
        return HashUtils.md5((data + token + "PSS_SALT_PLACEHOLDER"));
    }

    @Override
    public String getSecretVersion() {
        return "pss-1.0";
    }
}
