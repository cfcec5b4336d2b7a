/*
 * Request parameters that carry a list of identifier strings under the identifiers key, given at
 * construction.
 */
package social.params;

import app.request.params.BaseRequestParams;

import java.util.ArrayList;

public class IdentifiersParams extends BaseRequestParams {
    public static String identifiersKey = "identifiers";

    public IdentifiersParams(ArrayList<String> list) {
        addCustom(identifiersKey, list);
    }
}
