package params;

import com.rentania.utils.LanguageUtils;

import app.request.params.BaseRequestParams;

/**
 * Product lookup parameters: the language code is set at construction, and withProductCode adds
 * product_code and returns this for chaining.
 */
public class ProductParams extends BaseRequestParams {

    public ProductParams() {
        withLanguage(LanguageUtils.getLanguageCode());
    }

    public ProductParams withProductCode(String code) {
        addGet("product_code", code);
        return this;
    }
}
