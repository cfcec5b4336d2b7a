/*
 * Builds query parameters for feed requests, starting with the current language code. Optional
 * values are added through chained with-methods that each return the same instance.
 */
package params;

import com.rentania.utils.LanguageUtils;

import app.request.params.BaseRequestParams;

public class FeedParams extends BaseRequestParams {

    public FeedParams() {
        withLanguage(LanguageUtils.getLanguageCode());
    }

    public FeedParams withWebshopRevision(long webshopRevision) {
        // A revision of 0 counts as unset, so no webshop_revision parameter is added.
        if (webshopRevision != 0) {
            addGet("webshop_revision", webshopRevision);
        }
        return this;
    }

    // The argument is ignored; the revision is always sent as 0.
    public FeedParams withPopularityRevision(long popularityRevision) {
        addGet("popularity_revision", 0);
        return this;
    }

    public FeedParams withQuery(String query) {
        if (query != null && query.length() > 0) {
            addGet("query", query);
        }
        return this;
    }
}
