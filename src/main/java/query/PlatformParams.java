/*
 * Chained builder of GET parameters: each method adds one key and returns the same object.
 */
package query;

import com.rentania.utils.LanguageUtils;

import app.request.params.BaseRequestParams;

/**
 * Parameters of a pack's extra-content request: the client platform, the pack's code and the
 * device language.
 */
public class PlatformParams extends BaseRequestParams {

    public PlatformParams withPlatform(String platform) {
        addGet("platform", platform);
        return this;
    }

    public PlatformParams withListName(String productCode) {
        addGet("product_code", productCode);
        return this;
    }

    public PlatformParams withDefaults() {
        // The language is read from LanguageUtils at call time and added through the inherited
        // withLanguage.
        withLanguage(LanguageUtils.getLanguageCode());
        return this;
    }
}
