/*
 * Joins product codes into one comma-separated GET field and adds an optional lang field.
 */
package app.request.params;

import java.util.Collection;

public class ProductCodesParams extends BaseRequestParams {

    public ProductCodesParams withProductCodes(Collection<String> productCodes) {
        // A null or empty collection adds no product_codes field at all.
        if (productCodes != null && productCodes.size() != 0) {
            StringBuilder builder = new StringBuilder();
            for (String productCode : productCodes) {
                builder.append(productCode);
                builder.append(",");
            }
            // Removes the trailing comma, so ["a","b"] becomes "a,b," and then "a,b". The size
            // check guarantees that at least one comma exists to remove.
            builder.deleteCharAt(builder.length() - 1);
            addGet("product_codes", builder.toString());
        }
        return this;
    }

    public ProductCodesParams withLanguageCode(String languageCode) {
        super.withLanguage(languageCode);
        return this;
    }
}
